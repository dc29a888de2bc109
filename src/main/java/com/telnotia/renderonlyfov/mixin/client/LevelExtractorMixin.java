/*
 * Hands both of the level renderer's visible section lists to filterVisibleSections once
 * applyFrustum has filled them, so that sections can be dropped from the lists in place.
 */
package com.telnotia.renderonlyfov.mixin.client;

import com.telnotia.renderonlyfov.client.RenderOnlyFOVVisibility;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.extract.LevelExtractor;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelExtractor.class)
public abstract class LevelExtractorMixin {
    @Shadow @Final private LevelRenderer levelRenderer;

    /**
     * TAIL so the filter sees the lists only after the frustum pass has finished with them.
     */
    @Inject(method = "applyFrustum", at = @At("TAIL"))
    private void filterSections(CallbackInfo ci) {
        RenderOnlyFOVVisibility.filterVisibleSections(levelRenderer.visibleSections(), levelRenderer.nearbyVisibleSections());
    }
}

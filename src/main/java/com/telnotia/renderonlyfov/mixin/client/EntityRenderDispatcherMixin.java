/*
 * Forces EntityRenderDispatcher.shouldRender to answer false, before the method's own body and
 * frustum check run, whenever shouldCullDistantEntity judges the entity against the camera
 * position passed in. In every other case the original method runs unchanged, and the frustum
 * argument is not consulted here.
 */
package com.telnotia.renderonlyfov.mixin.client;

import com.telnotia.renderonlyfov.client.RenderOnlyFOVClientOptimizations;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderDispatcher.class)
public abstract class EntityRenderDispatcherMixin {
    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    private void cullDistantEntity(Entity entity, Frustum frustum, double camX, double camY, double camZ, CallbackInfoReturnable<Boolean> cir) {
        if (RenderOnlyFOVClientOptimizations.shouldCullDistantEntity(entity, camX, camY, camZ)) cir.setReturnValue(false);
    }
}

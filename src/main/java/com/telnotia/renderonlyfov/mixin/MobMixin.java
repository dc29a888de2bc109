/*
 * Skips a mob's whole server AI step, cancelling at its start, on ticks where shouldSkipMobAi says
 * so.
 */
package com.telnotia.renderonlyfov.mixin;

import com.telnotia.renderonlyfov.RenderOnlyFOVServerOptimizations;
import net.minecraft.world.entity.Mob;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MobMixin {
    @Inject(method = "serverAiStep", at = @At("HEAD"), cancellable = true)
    private void skipDistantAi(CallbackInfo ci) {
        // Casting through Object turns the mixin instance into the Mob it is woven into.
        if (RenderOnlyFOVServerOptimizations.shouldSkipMobAi((Mob) (Object) this)) ci.cancel();
    }
}

/*
 * Cancels SingleQuadParticle.extract at its start whenever shouldCullParticle decides to cull the
 * particle, so none of extract runs for that call.
 */
package com.telnotia.renderonlyfov.mixin.client;

import com.telnotia.renderonlyfov.client.RenderOnlyFOVClientOptimizations;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SingleQuadParticle;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SingleQuadParticle.class)
public abstract class SingleQuadParticleMixin {
    @Inject(method = "extract", at = @At("HEAD"), cancellable = true)
    private void cullParticle(CallbackInfo ci) {
        // The cast through Object lets the mixin instance be passed as the Particle.
        if (RenderOnlyFOVClientOptimizations.shouldCullParticle((Particle) (Object) this)) ci.cancel();
    }
}

/*
 * Client-side culling tests for entities and particles, based on distance from the camera and a
 * cone around its view direction. Each test culls anything in a far band and keeps anything in a
 * near band. Only the middle band goes to isInCameraCone, which widens the camera FOV to a
 * diagonal half-angle plus padding and compares cosines.
 */
package com.telnotia.renderonlyfov.client

import kotlin.jvm.JvmStatic
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sqrt
import net.minecraft.client.Minecraft
import net.minecraft.client.particle.Particle
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.phys.Vec3

object RenderOnlyFOVClientOptimizations {
    private const val PROJECTED_ENTITY_DISTANCE = 96.0
    private const val HARD_ENTITY_CULL_DISTANCE = 192.0
    private const val PARTICLE_CULL_DISTANCE = 48.0
    private const val HARD_PARTICLE_CULL_DISTANCE = 128.0
    private const val EDGE_PADDING_DEGREES = 12.0

    @JvmStatic
    fun shouldCullDistantEntity(
        entity: Entity,
        cameraX: Double,
        cameraY: Double,
        cameraZ: Double,
    ): Boolean {
        // Players, riders, vehicles and dead entities are never culled by this test.
        if (entity is Player || entity.isPassenger || entity.isVehicle || !entity.isAlive) return false

        val distanceSqr = entity.distanceToSqr(cameraX, cameraY, cameraZ)
        // At or beyond 192 blocks the entity is culled regardless of direction.
        if (distanceSqr >= HARD_ENTITY_CULL_DISTANCE * HARD_ENTITY_CULL_DISTANCE) return true

        if (distanceSqr < PROJECTED_ENTITY_DISTANCE * PROJECTED_ENTITY_DISTANCE) return false
        return !isInCameraCone(entity.position(), distanceSqr, PROJECTED_ENTITY_DISTANCE)
    }

    @JvmStatic
    fun shouldCullParticle(particle: Particle): Boolean {
        val client = Minecraft.getInstance()
        // Without a level, a player or an initialized camera, no particle is culled.
        if (client.level == null || client.player == null) return false

        val camera = client.gameRenderer.mainCamera()
        if (!camera.isInitialized) return false

        val center = particle.boundingBox.center
        val distanceSqr = center.distanceToSqr(camera.position())
        if (distanceSqr >= HARD_PARTICLE_CULL_DISTANCE * HARD_PARTICLE_CULL_DISTANCE) return true
        if (distanceSqr < PARTICLE_CULL_DISTANCE * PARTICLE_CULL_DISTANCE) return false

        return !isInCameraCone(center, distanceSqr, PARTICLE_CULL_DISTANCE)
    }

    private fun isInCameraCone(
        position: Vec3,
        distanceSqr: Double,
        nearDistance: Double,
    ): Boolean {
        val camera = Minecraft.getInstance().gameRenderer.mainCamera()
        val toTarget = position.subtract(camera.position())
        // The floor keeps the later scale(1.0 / distance) from dividing by zero.
        val distance = sqrt(distanceSqr.coerceAtLeast(0.0001))
        // Callers only pass distances at or past nearDistance, so this catches exactly
        // nearDistance.
        if (distance <= nearDistance) return true

        val aspect = Minecraft.getInstance().window.let { it.width / it.height.toDouble() }
        // Treating fov as the vertical angle, tan(half-diagonal) = tan(half-vertical) · hypot(1,
        // aspect); e.g. fov 70 at 16:9 gives atan(0.700 · 2.040) ≈ 55°, plus 12° padding ≈ 67°.
        val halfFovRadians = Math.atan(Math.tan(Math.toRadians(camera.fov * 0.5)) * Math.hypot(1.0, aspect)) + Math.toRadians(EDGE_PADDING_DEGREES)
        // Capping at π means cos is at least −1, so a cone that wide accepts every direction.
        val allowedAngle = min(Math.PI, halfFovRadians)
        val forward = Vec3(camera.forwardVector()).normalize()

        // Both vectors are unit length, so the dot product is the cosine of the angle between
        // them.
        return forward.dot(toTarget.scale(1.0 / distance)) >= cos(allowedAngle)
    }
}

/*
 * Decides on the logical server whether a mob's AI step is skipped this tick, throttling idle mobs
 * by squared distance to the closest player in their level. Mobs with a target, riders, leash
 * data, aggression or persistence are never skipped, nor are mobs in levels with no players.
 */
package com.telnotia.renderonlyfov

import kotlin.jvm.JvmStatic
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Mob

object RenderOnlyFOVServerOptimizations {
    private const val NEAR_AI_DISTANCE_SQR = 48.0 * 48.0
    private const val MID_AI_DISTANCE_SQR = 96.0 * 96.0
    private const val FAR_AI_DISTANCE_SQR = 160.0 * 160.0

    @JvmStatic
    fun shouldSkipMobAi(mob: Mob): Boolean {
        if (mob.level().isClientSide) return false
        if (mob.target != null || mob.isPassenger || mob.isVehicle || mob.isAggressive || mob.isPersistenceRequired || mob.leashData != null) {
            return false
        }

        val level = mob.level() as? ServerLevel ?: return false
        val nearestDistanceSqr = level.players()
            .minOfOrNull { player -> player.distanceToSqr(mob) }
            ?: return false

        if (nearestDistanceSqr <= NEAR_AI_DISTANCE_SQR) return false

        // Nearest player 48–96 blocks away runs AI every 4th tick, 96–160 every 8th, beyond 160
        // every 20th.
        val interval = when {
            nearestDistanceSqr <= MID_AI_DISTANCE_SQR -> 4
            nearestDistanceSqr <= FAR_AI_DISTANCE_SQR -> 8
            else -> 20
        }

        // Adding id staggers mobs across ticks; e.g. interval 8, tickCount 13, id 3 gives 16 % 8
        // == 0, so AI runs this tick.
        return (mob.tickCount + mob.id) % interval != 0
    }
}

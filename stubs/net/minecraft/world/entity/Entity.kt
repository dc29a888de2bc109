// Stand-in for Minecraft 26.2's Entity and Mob.
package net.minecraft.world.entity

import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

/**
 * Position is fixed at construction here, while the game's entities move.
 */
open class Entity(private val level: Level, private val position: Vec3) {
    var id = 0
    var tickCount = 0
    var isPassenger = false
    var isVehicle = false
    var isAlive = true

    fun level() = level
    fun position() = position
    fun distanceToSqr(x: Double, y: Double, z: Double) = position.distanceToSqr(Vec3(x, y, z))
    fun distanceToSqr(entity: Entity) = position.distanceToSqr(entity.position)
}

class Mob(level: Level, position: Vec3) : Entity(level, position) {
    var target: Entity? = null
    var isAggressive = false
    var isPersistenceRequired = false
    var leashData: Any? = null
}

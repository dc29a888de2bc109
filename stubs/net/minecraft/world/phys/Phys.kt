// Stand-in for Minecraft 26.2's Vec3 and AABB.
package net.minecraft.world.phys

import kotlin.math.sqrt
import org.joml.Vector3fc

data class Vec3(val x: Double, val y: Double, val z: Double) {
    constructor(vector: Vector3fc) : this(vector.x().toDouble(), vector.y().toDouble(), vector.z().toDouble())

    fun add(other: Vec3) = Vec3(x + other.x, y + other.y, z + other.z)
    fun subtract(other: Vec3) = add(other.scale(-1.0))
    fun scale(factor: Double) = Vec3(x * factor, y * factor, z * factor)
    fun dot(other: Vec3) = x * other.x + y * other.y + z * other.z
    fun length() = sqrt(dot(this))
    /**
     * A zero length gives NaN here, while the game returns the zero vector for tiny lengths.
     */
    fun normalize() = scale(1.0 / length())
    fun distanceToSqr(other: Vec3) = subtract(other).dot(subtract(other))
}

class AABB(private val min: Vec3, private val max: Vec3) {
    val center get() = min.add(max).scale(0.5)

    fun contains(point: Vec3) = point.x in min.x..<max.x && point.y in min.y..<max.y && point.z in min.z..<max.z
}

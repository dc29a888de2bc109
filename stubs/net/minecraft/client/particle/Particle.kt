// Stand-in for Minecraft 26.2's particles.
package net.minecraft.client.particle

import net.minecraft.world.phys.AABB

open class Particle(val boundingBox: AABB)

class SingleQuadParticle(boundingBox: AABB) : Particle(boundingBox)

// Stand-in for Minecraft 26.2's Level.
package net.minecraft.world.level

open class Level(val isClientSide: Boolean)

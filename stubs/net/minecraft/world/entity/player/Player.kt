// Stand-in for Minecraft 26.2's Player.
package net.minecraft.world.entity.player

import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class Player(level: Level, position: Vec3) : Entity(level, position)

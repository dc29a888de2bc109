// Stand-in for Minecraft 26.2's ClientLevel: records the sections asked to rebuild.
package net.minecraft.client.multiplayer

import net.minecraft.world.level.Level

class ClientLevel : Level(true) {
    val dirtySections = mutableListOf<List<Int>>()

    fun setSectionDirtyWithNeighbors(x: Int, y: Int, z: Int) {
        dirtySections += listOf(x, y, z)
    }
}

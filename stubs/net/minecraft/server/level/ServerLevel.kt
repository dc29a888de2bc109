// Stand-in for Minecraft 26.2's ServerLevel.
package net.minecraft.server.level

import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class ServerLevel : Level(false) {
    /**
     * Plain Players here, not ServerPlayers.
     */
    val players = mutableListOf<Player>()

    fun players() = players
}

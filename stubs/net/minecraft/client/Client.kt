// Stand-in for Minecraft 26.2's client and camera.
package net.minecraft.client

import com.mojang.blaze3d.platform.Window
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.world.entity.player.Player
import net.minecraft.world.phys.Vec3
import org.joml.Vector3f

class Minecraft {
    var level: ClientLevel? = null
    var player: Player? = null
    val gameRenderer = GameRenderer()
    val window = Window(854, 480)

    companion object {
        private val instance = Minecraft()

        fun getInstance() = instance
    }
}

class Camera {
    var isInitialized = false
    val fov = 70f
    val forward = Vector3f(0f, 0f, 1f)

    /**
     * Always the origin here, whereas the game's camera reports its current position.
     */
    fun position() = Vec3(0.0, 0.0, 0.0)
    fun forwardVector() = forward
}

// Stand-in for Minecraft 26.2's GameRenderer and LevelRenderer.
package net.minecraft.client.renderer

import it.unimi.dsi.fastutil.objects.ObjectArrayList
import net.minecraft.client.Camera
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher.RenderSection

class GameRenderer {
    private val mainCamera = Camera()

    fun mainCamera() = mainCamera
}

class LevelRenderer {
    /**
     * Nothing here fills these lists; the game's culling does.
     */
    private val sections = List(2) { ObjectArrayList<RenderSection>() }

    fun visibleSections() = sections[0]
    fun nearbyVisibleSections() = sections[1]
}

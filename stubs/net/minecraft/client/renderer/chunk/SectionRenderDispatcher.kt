// Stand-in for Minecraft 26.2's chunk section: reset() drops its mesh.
package net.minecraft.client.renderer.chunk

import net.minecraft.core.SectionPos
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3

class SectionRenderDispatcher {
    class RenderSection(x: Int, y: Int, z: Int) {
        val sectionNode = SectionPos.asLong(x, y, z)
        val boundingBox = AABB(Vec3(x * 16.0, y * 16.0, z * 16.0), Vec3(x * 16.0 + 16, y * 16.0 + 16, z * 16.0 + 16))
        var hasMesh = true

        fun reset() { hasMesh = false }
    }
}

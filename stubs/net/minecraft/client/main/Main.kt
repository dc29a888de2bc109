// Stand-in for Minecraft 26.2's start: runs the mod as Fabric Loader does, then asks each hook.
package net.minecraft.client.main

import com.telnotia.renderonlyfov.RenderOnlyFOVServerOptimizations.shouldSkipMobAi
import com.telnotia.renderonlyfov.client.*
import net.fabricmc.api.*
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.particle.SingleQuadParticle
import net.minecraft.client.renderer.LevelRenderer
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher.RenderSection
import net.minecraft.core.SectionPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.player.Player
import net.minecraft.world.phys.*

object Main {
    private fun at(z: Double) = Vec3(0.0, 0.0, z)

    // Unlike the game's main, which launches the client, this ignores args, runs the mod's
    // entrypoints and prints each hook's decisions for fixed scenes.
    @JvmStatic
    fun main(args: Array<String>) {
        // Runs every "value" in fabric.mod.json in file order, while Fabric Loader runs main
        // entrypoints before client ones.
        for (entrypoint in Regex(""""value": "(.+?)"""").findAll(Main::class.java.getResource("/fabric.mod.json")!!.readText())) {
            when (val mod = Class.forName(entrypoint.groupValues[1]).getField("INSTANCE").get(null)) {
                is ModInitializer -> mod.onInitialize()
                is ClientModInitializer -> mod.onInitializeClient()
            }
        }

        val server = ServerLevel()
        server.players += Player(server, at(0.0))
        val mobs = listOf(30.0, 90.0, 120.0, 300.0).map { Mob(server, at(it)) } + Mob(server, at(300.0)).apply { target = server.players[0] }
        println("AI ticks of 40, idle mobs at 30, 90, 120, 300, hunting at 300: " +
            mobs.map { mob -> (1..40).count { mob.tickCount = it; !shouldSkipMobAi(mob) } })

        // The camera stands at the origin and looks along +z.
        val level = ClientLevel()
        val client = Minecraft.getInstance().apply { this.level = level; player = Player(level, at(0.0)) }
        val camera = client.gameRenderer.mainCamera().apply { isInitialized = true }
        val entities = listOf(150.0, -50.0, -150.0, 250.0).map { Mob(level, at(it)) } + Mob(level, Vec3(120.0, 0.0, 100.0)) + Player(level, at(-150.0))
        println("mobs culled at z=150, -50, -150, 250, at the right edge, a player at -150: " + entities.map { RenderOnlyFOVClientOptimizations.shouldCullDistantEntity(it, 0.0, 0.0, 0.0) })
        println("particles culled at z=60, -30, -60, 150: " +
            listOf(60.0, -30.0, -60.0, 150.0).map { RenderOnlyFOVClientOptimizations.shouldCullParticle(SingleQuadParticle(AABB(at(it), at(it)))) })

        val lists = LevelRenderer().run { listOf(visibleSections(), nearbyVisibleSections()) }
        val sections = listOf(4, 0, -4).map { RenderSection(0, 0, it) } + RenderSection(24, 13, 20)
        fun z(sections: List<RenderSection>) = sections.map { SectionPos.z(it.sectionNode) }
        for (forward in listOf(1f, -1f, -1f)) {
            camera.forward.z = forward
            lists.forEach { it.clear(); it.addAll(sections) }
            RenderOnlyFOVVisibility.filterVisibleSections(lists[0], lists[1])
            println("sections at z=4, 0, -4 and 20 at a corner, looking along z=$forward: drawn ${lists.map(::z)}, " +
                "reset ${z(sections.filter { !it.hasMesh })}, rebuild ${level.dirtySections}")
        }
    }
}

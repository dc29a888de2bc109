/*
 * Runs Main once, captures everything it prints, and checks each hook's printed decisions against
 * fixed expected lists. One test also checks that the mod's entrypoints ran and that each mixin
 * class in the mixin config can be loaded.
 */
package com.telnotia.renderonlyfov

import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.minecraft.client.main.Main

// What the stand-in game prints as it starts.
private val output by lazy {
    val out = System.out
    val printed = ByteArrayOutputStream()
    System.setOut(PrintStream(printed, true))
    // Setting this after setOut points the simple logger at the capturing stream, so the mod's log
    // lines are captured as well.
    System.setProperty("org.slf4j.simpleLogger.logFile", "System.out")
    Main.main(arrayOf())
    System.setOut(out)
    printed.toString().lines()
}

class RenderOnlyFOVTest {
    /**
     * Keeps the lines that start with the prefix and returns the text after the first ": ", so the
     * AI line yields "[40, 10, 5, 2, 40]".
     */
    private fun decided(what: String) = output.filter { it.startsWith(what) }.map { it.substringAfter(": ") }

    @Test
    fun `Fabric runs the entrypoints and loads the mixins that the mod names`() {
        assertTrue(output.any { it.endsWith("render-only-fov - Hello Fabric world!") })
        val config = JsonParser().parse(javaClass.getResource("/render-only-fov.mixins.json")!!.readText()).asJsonObject
        for (mixin in config["mixins"].asJsonArray + config["client"].asJsonArray) {
            // Class.forName throws if a listed mixin class is absent, which fails the test.
            Class.forName(config["package"].asString + "." + mixin.asString)
        }
    }

    @Test
    fun `idle mobs far from every player think less often, busy ones every tick`() =
        assertEquals(listOf("[40, 10, 5, 2, 40]"), decided("AI ticks"))

    @Test
    fun `entities far away or outside the view are culled, players never`() =
        assertEquals(listOf("[false, false, true, true, false, false]"), decided("mobs culled"))

    @Test
    fun `particles far away or outside the view are culled`() =
        assertEquals(listOf("[false, false, true, true]"), decided("particles"))

    /**
     * In the third line -4 is still listed as reset, yet the rebuild list keeps its single entry,
     * so -4 was not marked dirty again on that pass.
     */
    @Test
    fun `sections outside the view leave the lists, are reset while hidden and rebuilt when seen again`() = assertEquals(
        listOf(
            "drawn [[4, 0, 20], [4, 0, 20]], reset [-4], rebuild []",
            "drawn [[0, -4], [0, -4]], reset [-4], rebuild [[0, 0, -4]]",
            "drawn [[0, -4], [0, -4]], reset [4, -4, 20], rebuild [[0, 0, -4]]",
        ),
        decided("sections"),
    )
}

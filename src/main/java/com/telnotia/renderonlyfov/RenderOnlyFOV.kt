/*
 * Fabric common-side entry point; initialization only logs a greeting, and id builds an Identifier
 * in the MOD_ID namespace from a path.
 */
package com.telnotia.renderonlyfov

import net.fabricmc.api.ModInitializer
import net.minecraft.resources.Identifier
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object RenderOnlyFOV : ModInitializer {
    const val MOD_ID: String = "render-only-fov"

    private val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

    override fun onInitialize() {
        LOGGER.info("Hello Fabric world!")
    }

    fun id(path: String): Identifier = Identifier.fromNamespaceAndPath(MOD_ID, path)
}

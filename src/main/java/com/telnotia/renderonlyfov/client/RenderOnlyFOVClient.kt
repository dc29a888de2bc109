package com.telnotia.renderonlyfov.client

import net.fabricmc.api.ClientModInitializer

/**
 * Client entrypoint. It holds no state.
 */
object RenderOnlyFOVClient : ClientModInitializer {
    override fun onInitializeClient() {
        // No extra init work is needed here.
    }
}

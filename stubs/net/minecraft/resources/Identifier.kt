// Stand-in for Minecraft 26.2's Identifier.
package net.minecraft.resources

class Identifier(val namespace: String, val path: String) {
    companion object {
        fun fromNamespaceAndPath(namespace: String, path: String) = Identifier(namespace, path)
    }
}

// Stand-in for Minecraft 26.2's Frustum.
package net.minecraft.client.renderer.culling

class Frustum

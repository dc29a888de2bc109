// Stand-in for Minecraft 26.2's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity

class EntityRenderDispatcher

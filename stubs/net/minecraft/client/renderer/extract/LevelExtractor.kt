// Stand-in for Minecraft 26.2's LevelExtractor.
package net.minecraft.client.renderer.extract

class LevelExtractor

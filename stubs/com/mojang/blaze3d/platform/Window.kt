// Stand-in for Minecraft 26.2's window.
package com.mojang.blaze3d.platform

class Window(val width: Int, val height: Int)

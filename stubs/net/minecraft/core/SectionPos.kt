// Stand-in for Minecraft 26.2's SectionPos: a section's x, y and z packed in a long.
package net.minecraft.core

object SectionPos {
    fun x(packed: Long) = (packed shr 42).toInt()
    fun y(packed: Long) = (packed shl 44 shr 44).toInt()
    fun z(packed: Long) = (packed shl 22 shr 42).toInt()
    fun asLong(x: Int, y: Int, z: Int) =
        ((x.toLong() and 0x3FFFFF) shl 42) or ((z.toLong() and 0x3FFFFF) shl 20) or (y.toLong() and 0xFFFFF)
}

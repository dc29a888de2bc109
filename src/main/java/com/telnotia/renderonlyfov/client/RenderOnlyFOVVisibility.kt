/*
 * Prunes the renderer's visible section lists each frame to sections inside a padded view cone,
 * and resets sections that stay out of view. filterVisibleSections advances a frame counter,
 * removes out-of-cone entries from both lists in place and records each kept section's frame.
 * resetHiddenSections then resets tracked sections not kept recently, up to 96 per frame. A reset
 * section is remembered so that when it is next kept, the level marks it and its neighbours dirty.
 * All state clears when level or player is missing or the counter would overflow.
 */
package com.telnotia.renderonlyfov.client

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap
import it.unimi.dsi.fastutil.longs.LongOpenHashSet
import it.unimi.dsi.fastutil.objects.ObjectArrayList
import kotlin.jvm.JvmStatic
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sqrt
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher
import net.minecraft.core.SectionPos
import net.minecraft.world.phys.Vec3

object RenderOnlyFOVVisibility {
    private const val NEAR_DISTANCE = 32.0
    /**
     * Half the diagonal of a 16-block cube (≈13.86), the radius of a sphere enclosing a section.
     */
    private val sectionRadius =
        sqrt(3.0) * 8.0
    private const val EDGE_PADDING_DEGREES = 16.0
    /**
     * A section is reset once frame − lastFrame exceeds 1, i.e. after two frames without being
     * kept.
     */
    private const val RESET_AFTER_HIDDEN_FRAMES = 1
    private const val MAX_SECTION_RESETS_PER_FRAME = 96

    /**
     * Section node mapped to the last frame it passed the cone test.
     */
    private val lastRenderableFrame = Long2IntOpenHashMap()
    /**
     * Sections seen in either list; entries leave only when reset or on clear.
     */
    private val trackedSections = Long2ObjectOpenHashMap<SectionRenderDispatcher.RenderSection>()
    /**
     * Sections reset while hidden, awaiting a rebuild when next kept.
     */
    private val resetSections = LongOpenHashSet()
    private var frame = 0

    @JvmStatic
    fun filterVisibleSections(
        visibleSections: ObjectArrayList<SectionRenderDispatcher.RenderSection>,
        nearbyVisibleSections: ObjectArrayList<SectionRenderDispatcher.RenderSection>,
    ) {
        val client = Minecraft.getInstance()
        if (client.level == null || client.player == null) {
            clear()
            return
        }

        val camera = client.gameRenderer.mainCamera()
        // With an uninitialized camera the lists are left unfiltered and state is kept.
        if (!camera.isInitialized) return

        // Restarting at 0 before overflow keeps the frame differences in resetHiddenSections
        // meaningful.
        if (frame == Int.MAX_VALUE) clear()
        frame++

        val cameraPosition = camera.position()
        val forward = Vec3(camera.forwardVector()).normalize()
        val aspect = client.window.let { it.width / it.height.toDouble() }
        val halfFovRadians = Math.atan(Math.tan(Math.toRadians(camera.fov * 0.5)) * Math.hypot(1.0, aspect)) + Math.toRadians(EDGE_PADDING_DEGREES)

        filterList(visibleSections, cameraPosition, forward, halfFovRadians)
        filterList(nearbyVisibleSections, cameraPosition, forward, halfFovRadians)
        resetHiddenSections()
    }

    private fun filterList(
        sections: ObjectArrayList<SectionRenderDispatcher.RenderSection>,
        cameraPosition: Vec3,
        forward: Vec3,
        halfFovRadians: Double,
    ) {
        val iterator = sections.iterator()
        while (iterator.hasNext()) {
            val section = iterator.next()
            val sectionNode = section.sectionNode
            // Recorded even for removed sections so hidden ones become reset candidates.
            trackedSections[sectionNode] = section

            if (isInView(section, cameraPosition, forward, halfFovRadians)) {
                lastRenderableFrame[sectionNode] = frame
                // remove returns true only for a reset section, so the rebuild is requested once.
                if (resetSections.remove(sectionNode)) requestRebuild(sectionNode)
            } else {
                iterator.remove()
            }
        }
    }

    private fun isInView(
        section: SectionRenderDispatcher.RenderSection,
        cameraPosition: Vec3,
        forward: Vec3,
        halfFovRadians: Double,
    ): Boolean {
        val bounds = section.boundingBox
        // A camera inside the box would give a zero-length direction, so it is always kept.
        if (bounds.contains(cameraPosition)) return true

        val toSection = bounds.center.subtract(cameraPosition)
        val distance = toSection.length()
        if (distance <= NEAR_DISTANCE) return true

        // Angular radius of the bounding sphere; e.g. distance 40 gives asin(0.3465) ≈ 20.3°. min
        // keeps the argument within asin's domain.
        val sectionPadding = asin(min(1.0, sectionRadius / distance))
        val allowedAngle = min(Math.PI, halfFovRadians + sectionPadding)

        return forward.dot(toSection.scale(1.0 / distance)) >= cos(allowedAngle)
    }

    private fun resetHiddenSections() {
        val iterator = trackedSections.long2ObjectEntrySet().fastIterator()
        var resetsThisFrame = 0
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val sectionNode = entry.longKey
            // Never-kept sections default to frame − 2, so they are eligible at once.
            val lastFrame = lastRenderableFrame.getOrDefault(sectionNode, frame - RESET_AFTER_HIDDEN_FRAMES - 1)
            if (frame - lastFrame <= RESET_AFTER_HIDDEN_FRAMES) continue
            // Stopping here leaves remaining entries tracked for later frames.
            if (resetsThisFrame >= MAX_SECTION_RESETS_PER_FRAME) return

            // An already-reset section is not reset again but still leaves tracking.
            if (!resetSections.contains(sectionNode)) {
                entry.value.reset()
                resetSections.add(sectionNode)
                resetsThisFrame++
            }
            iterator.remove()
        }
    }

    private fun requestRebuild(sectionNode: Long) {
        val minecraft = Minecraft.getInstance()
        minecraft.level?.setSectionDirtyWithNeighbors(
            SectionPos.x(sectionNode),
            SectionPos.y(sectionNode),
            SectionPos.z(sectionNode),
        )
    }

    private fun clear() {
        lastRenderableFrame.clear()
        trackedSections.clear()
        resetSections.clear()
        frame = 0
    }
}

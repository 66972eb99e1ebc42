/*
 * Collects mouse and motion listeners in two insertion-ordered lists and, as a JavaFX event
 * handler, routes each incoming mouse event by type to every listener of the matching kind. Button
 * and crossing events go to mouse listeners, moves and drags to motion listeners.
 */
package org.jallarex.component

import javafx.event.EventHandler
import javafx.scene.input.MouseEvent
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener

/**
 * Holds the mouse and mouse-motion listeners of an interactive component, and hands each mouse
 * event it handles to those listeners.
 */
class InteractiveComponentListeners : EventHandler<MouseEvent> {
    private val mouseListeners = ArrayList<MouseListener>()
    private val mouseMotionListeners = ArrayList<MouseMotionListener>()

    /**
     * Duplicates are kept, so a listener added twice hears each event twice; remove drops only one
     * copy.
     */
    fun addMouseListener(l: MouseListener) {
        mouseListeners.add(l)
    }

    fun removeMouseListener(l: MouseListener) {
        mouseListeners.remove(l)
    }

    fun addMouseMotionListener(l: MouseMotionListener) {
        mouseMotionListeners.add(l)
    }

    fun removeMouseMotionListener(l: MouseMotionListener) {
        mouseMotionListeners.remove(l)
    }

    override fun handle(event: MouseEvent) {
        // Event types not named here, such as drag-detected, fall through without reaching any
        // listener.
        when (event.eventType) {
            MouseEvent.MOUSE_CLICKED -> mouseListeners.forEach { it.mouseClicked(event) }
            MouseEvent.MOUSE_PRESSED -> mouseListeners.forEach { it.mousePressed(event) }
            MouseEvent.MOUSE_RELEASED -> mouseListeners.forEach { it.mouseReleased(event) }
            MouseEvent.MOUSE_ENTERED -> mouseListeners.forEach { it.mouseEntered(event) }
            MouseEvent.MOUSE_EXITED -> mouseListeners.forEach { it.mouseExited(event) }
            MouseEvent.MOUSE_MOVED -> mouseMotionListeners.forEach { it.mouseMoved(event) }
            MouseEvent.MOUSE_DRAGGED -> mouseMotionListeners.forEach { it.mouseDragged(event) }
        }
    }
}

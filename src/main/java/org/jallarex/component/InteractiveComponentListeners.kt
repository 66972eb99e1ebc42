package org.jallarex.component

import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener

/**
 * Holds the mouse and mouse-motion listeners of an interactive component.
 */
class InteractiveComponentListeners {
    private val mouseListeners = ArrayList<MouseListener>()
    private val mouseMotionListeners = ArrayList<MouseMotionListener>()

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
}

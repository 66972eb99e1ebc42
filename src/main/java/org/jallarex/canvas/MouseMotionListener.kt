/*
 * Declares callbacks for pointer motion; implementers override just moved or dragged as needed.
 */
package org.jallarex.canvas

import javafx.scene.input.MouseEvent

/**
 * Hears the pointer moving, with or without a button held; each method does nothing unless
 * overridden.
 */
interface MouseMotionListener {
    fun mouseMoved(e: MouseEvent) {}

    fun mouseDragged(e: MouseEvent) {}
}

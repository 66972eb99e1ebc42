/*
 * Declares callbacks for button presses, releases, clicks and pointer entry and exit; implementers
 * override only the events they need.
 */
package org.jallarex.canvas

import javafx.scene.input.MouseEvent

/**
 * Hears the mouse buttons and the pointer entering or leaving; each method does nothing unless
 * overridden.
 */
interface MouseListener {
    fun mouseClicked(e: MouseEvent) {}

    fun mousePressed(e: MouseEvent) {}

    fun mouseReleased(e: MouseEvent) {}

    fun mouseEntered(e: MouseEvent) {}

    fun mouseExited(e: MouseEvent) {}
}

/*
 * Extends a component with adding and removing mouse and pointer-motion listeners, in matched add
 * and remove pairs.
 */
package org.jallarex.component

import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener

interface CPInteractiveComponent : CPComponent {
    fun addMouseListener(l: MouseListener)

    fun removeMouseListener(l: MouseListener)

    fun addMouseMotionListener(l: MouseMotionListener)

    fun removeMouseMotionListener(l: MouseMotionListener)
}

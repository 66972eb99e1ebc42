/*
 * Lets callers supply child placement as a lambda over container and size.
 */
package org.jallarex.component.absolute

/**
 * Places the children of an AbsoluteCPContainer on each layout pass, given the pane's size.
 */
fun interface Layout {
    fun layout(container: AbsoluteCPContainer, width: Int, height: Int)
}

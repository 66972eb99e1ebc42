/*
 * Checks that AbsoluteCPContainer hands its pane size to the layout, stores child bounds in whole
 * pixels, ignores a repeated child, and routes mouse events fired at its node to mouse and motion
 * listeners in the order they arrive.
 */
package org.jallarex.component.absolute

import javafx.event.Event
import javafx.scene.input.MouseButton
import javafx.scene.input.MouseEvent
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.component.button.CPButton
import org.jallarex.fx
import org.jallarex.geom.Rectangle2D
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class AbsoluteCPContainerTest {

    @Test
    fun layoutPlacesChildrenAndMouseEventsReachListeners() = fx {
        val child = CPButton()
        val sizes = ArrayList<String>()
        // The layout records each size it is given and places the child on every pass.
        val container = AbsoluteCPContainer(Layout { c, width, height ->
            sizes += "${width}x$height"
            c.setBounds(child, Rectangle2D(10.5, 20.0, 50.7, 30.0))
        })
        container.addComponent(child)
        // Adding the same child twice leaves one JavaFX child.
        container.addComponent(child)
        assertEquals(1, container.nativeComponent.children.size)
        // A width of 200.6 reaches the layout as 200, while getWidth reports the unrounded 200.6.
        container.nativeComponent.resize(200.6, 100.0)
        container.nativeComponent.layout()
        assertEquals("200x100", sizes.last())
        assertEquals(listOf(200.6, 100.0), listOf(container.getWidth(), container.getHeight()))
        // Bounds are stored without fractions: 10.5 comes back as 10 and 50.7 as 50.
        val bounds = container.getBounds(child)!!
        assertEquals(listOf(10.0, 20.0, 50.0, 30.0), listOf(bounds.x, bounds.y, bounds.width, bounds.height))
        container.setVisible(child, false)
        assertFalse(child.nativeComponent.isVisible)

        val heard = ArrayList<String>()
        container.addMouseListener(object : MouseListener {
            override fun mouseClicked(e: MouseEvent) { heard += "clicked" }
            override fun mousePressed(e: MouseEvent) { heard += "pressed" }
            override fun mouseReleased(e: MouseEvent) { heard += "released" }
            override fun mouseEntered(e: MouseEvent) { heard += "entered" }
            override fun mouseExited(e: MouseEvent) { heard += "exited" }
        })
        container.addMouseMotionListener(object : MouseMotionListener {
            override fun mouseMoved(e: MouseEvent) { heard += "moved" }
            override fun mouseDragged(e: MouseEvent) { heard += "dragged" }
        })
        // Each event is fired straight at the node with the primary button held; the recorded
        // order matching the fired order shows each type reaches its own method.
        listOf(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_ENTERED,
            MouseEvent.MOUSE_EXITED, MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_DRAGGED).forEach {
            Event.fireEvent(container.nativeComponent, MouseEvent(it, 1.0, 2.0, 1.0, 2.0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null))
        }
        assertEquals(listOf("pressed", "released", "clicked", "entered", "exited", "moved", "dragged"), heard)
    }
}

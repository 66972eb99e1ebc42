/*
 * Hosts child components in a JavaFX Pane whose placement comes from an external Layout. Whenever
 * JavaFX lays out the pane, layoutChildren calls that layout with this container and the pane's
 * current size, and the layout can place children through setBounds and read them back through
 * getBounds. A child is added once, by its native node. Mouse and motion listeners are kept by one
 * shared InteractiveComponentListeners object that is registered on the pane.
 */
package org.jallarex.component.absolute

import javafx.scene.input.MouseEvent
import javafx.scene.layout.Pane
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.component.CPComponent
import org.jallarex.component.CPInteractiveComponent
import org.jallarex.component.InteractiveComponentListeners
import org.jallarex.geom.Rectangle
import org.jallarex.geom.Rectangle2D

class AbsoluteCPContainer(layout: Layout) : CPInteractiveComponent {

    private val container = object : Pane() {
        override fun layoutChildren() {
            // The size is truncated to whole pixels, so a width of 300.9 reaches the layout as
            // 300.
            layout.layout(this@AbsoluteCPContainer, width.toInt(), height.toInt())
        }
    }

    override val nativeComponent: Pane
        get() = container

    // The pane hands every mouse event to handler, which passes it on to the listeners.
    val handler = InteractiveComponentListeners().also { container.addEventHandler(MouseEvent.ANY, it) }

    fun addComponent(component: CPComponent) {
        // The contains check keeps a node from being added twice, since JavaFX throws an exception
        // when a duplicate child is added.
        if (!container.children.contains(component.nativeComponent)) {
            container.children.add(component.nativeComponent)
        }
    }

    fun addComponent(component: CPComponent, layer: Int) {
        if (!container.children.contains(component.nativeComponent)) {
            container.children.add(component.nativeComponent)
        }
    }

    fun setBounds(component: CPComponent, bounds: Rectangle2D) {
        // Because layoutChildren is overridden, the pane does not resize children itself, so these
        // values stay as set until the layout changes them.
        component.nativeComponent.relocate(bounds.x, bounds.y)
        component.nativeComponent.resize(bounds.width, bounds.height)
    }

    fun getBounds(child: CPComponent): Rectangle2D? {
        // boundsInParent includes the node's transforms, and each value is truncated toward zero,
        // so a minX of 10.7 comes back as 10.
        val bounds = child.nativeComponent.boundsInParent
        return Rectangle(bounds.minX.toInt(), bounds.minY.toInt(), bounds.width.toInt(), bounds.height.toInt())
    }

    fun setVisible(component: CPComponent, visible: Boolean) {
        component.nativeComponent.isVisible = visible
    }

    fun getWidth(): Double {
        return container.width
    }

    fun getHeight(): Double {
        return container.height
    }

    override fun addMouseListener(l: MouseListener) {
        handler.addMouseListener(l)
    }

    override fun addMouseMotionListener(l: MouseMotionListener) {
        handler.addMouseMotionListener(l)
    }

    override fun removeMouseListener(l: MouseListener) {
        handler.removeMouseListener(l)
    }

    override fun removeMouseMotionListener(l: MouseMotionListener) {
        handler.removeMouseMotionListener(l)
    }

}

/*
 * Builds a JavaFX ContextMenu with one item per command, each labelled with the command's title at
 * the time it is added, and shows it over a component's node.
 */
package org.jallarex.component.menu

import com.macrofocus.common.command.UICommand
import com.macrofocus.common.properties.Property
import javafx.event.ActionEvent
import javafx.event.EventHandler
import javafx.scene.control.ContextMenu
import javafx.scene.control.MenuItem
import org.jallarex.component.CPComponent

class CPPopupMenu {

    val nativeComponent = ContextMenu()

    fun add(command: UICommand?) {
        val menuItem = MenuItem(command!!.titleProperty()!!.value)
        menuItem.onAction = object : EventHandler<ActionEvent> {
            override fun handle(event: ActionEvent?) {
                // Passes the event's source, as CPMenu does.
                command.execute(event?.source)
            }
        }
        nativeComponent.items.add(menuItem)
    }

    fun show(component: CPComponent, x: Int, y: Int) {
        // x and y are screen coordinates, as ContextMenu.show takes them, not positions inside the
        // component.
        nativeComponent.show(component.nativeComponent, x.toDouble(), y.toDouble())
    }
}

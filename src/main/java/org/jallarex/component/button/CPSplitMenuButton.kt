/*
 * Wraps a JavaFX split menu button. The main button runs one default command, and the drop-down
 * holds further commands, each run by its menu item's action.
 */
package org.jallarex.component.button

import com.macrofocus.common.command.UICommand
import javafx.event.ActionEvent
import javafx.event.EventHandler
import javafx.scene.control.MenuItem
import javafx.scene.control.SplitMenuButton
import org.jallarex.component.CPComponent

class CPSplitMenuButton : CPComponent {
    override val nativeComponent = SplitMenuButton()

    fun setDefaultCommand(command: UICommand) {
        // The current title is copied once as plain text, so the label does not follow later title
        // changes.
        nativeComponent.text = command.titleProperty()!!.value
        nativeComponent.onAction = EventHandler<ActionEvent> {
            command.execute()
        }
    }

    fun addCommand(command: UICommand) {
        val menuItem = MenuItem(command.titleProperty()!!.value)
        menuItem.onAction = EventHandler<ActionEvent> {
            command.execute()
        }
        nativeComponent.items.add(menuItem)
    }

    fun setEnabled(enabled: Boolean) {
        nativeComponent.isDisable = !enabled
    }

    fun setStyleClass(style: String) {
        nativeComponent.styleClass.add(style)
    }
}

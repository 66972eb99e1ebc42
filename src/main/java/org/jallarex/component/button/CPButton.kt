/*
 * Wraps a JavaFX Button around two properties: text supplies the button's label, and command holds
 * the action that runs on click.
 */
package org.jallarex.component.button

import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import javafx.event.EventHandler
import javafx.scene.control.Button
import org.jallarex.component.CPComponent
import org.jallarex.component.bind

class CPButton(
        command: MutableProperty<Command?> = SimpleProperty.newInstance(null),
        text: MutableProperty<String> = SimpleProperty.newInstance("")
) : CPComponent {

    var command: Command? by command
    var text: String by text

    /**
     * The first label is taken from text.value, and later changes come through the bind call in
     * init.
     */
    override val nativeComponent: Button = Button(text.value)

    init {
        text.bind(property = nativeComponent.textProperty())

        // The command is read at click time, so a replacement takes effect on the next click, and
        // a null command makes a click do nothing.
        nativeComponent.onAction = EventHandler {
            command.value?.execute()
        }
    }

    fun setVisible(visible: Boolean) {
        // Clearing isManaged as well makes the parent layout skip the button, so it takes no space
        // while hidden.
        nativeComponent.isManaged = visible
        nativeComponent.isVisible = visible
    }
}

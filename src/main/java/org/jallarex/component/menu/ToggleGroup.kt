/*
 * Makes toggle commands mutually exclusive by listening to each one's toggle property.
 */
package org.jallarex.component.menu

import com.macrofocus.common.command.ToggleUICommand
import com.macrofocus.common.properties.PropertyListener

/**
 * Keeps at most one of its commands on: when one turns on, the others are turned off.
 */
class ToggleGroup {
    private val commands = ArrayList<ToggleUICommand>()

    fun add(command: ToggleUICommand) {
        commands.add(command)
        command.toggleProperty().addPropertyListener(PropertyListener { event ->
            if (event.newValue == true) {
                commands.filter { it !== command }.forEach { it.toggleProperty().value = false }
            }
        })
    }
}

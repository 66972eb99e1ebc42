/*
 * Lays out one radio button per given value in a horizontal box, with every button in a single
 * toggle group so at most one is selected. A map from value to button lets selection changes find
 * their button. Each button's user data carries its value back to the selection when the group's
 * toggle changes.
 */
package org.jallarex.component.button

import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SingleSelectionEvent
import com.macrofocus.common.selection.SingleSelectionListener
import javafx.beans.value.ChangeListener
import javafx.scene.control.RadioButton
import javafx.scene.control.Toggle
import javafx.scene.control.ToggleGroup
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import org.jallarex.component.CPComponent

class CPRadioButtons<T>(selection: MutableSingleSelection<T>? = null, values: Array<T>) : CPComponent {
    override val nativeComponent = HBox()

    /**
     * Equal values share a key, so a later duplicate replaces the earlier button in the map.
     */
    private val map = HashMap<T, RadioButton>()
    private val group = ToggleGroup()

    init {
        nativeComponent.maxWidth = Double.POSITIVE_INFINITY
        for (value in values) {
            val radioButton = RadioButton(value.toString())
            radioButton.maxWidth = Double.POSITIVE_INFINITY
            radioButton.userData = value
            radioButton.toggleGroup = group
            map[value] = radioButton
            nativeComponent.children.add(radioButton)

            HBox.setHgrow(radioButton, Priority.ALWAYS)
        }

        setSelection(selection)
    }

    fun setSelection(selection: MutableSingleSelection<T>?) {
        group.selectedToggleProperty().addListener(ChangeListener<Toggle> { _, _, newValue -> selection?.setSelected(newValue.userData as T)
        })

        // The selected value is read only when the selection is active. Any value the selection
        // reports must be one of the constructor's values, or the map lookup throws.
        if (selection != null && selection.isActive) {
            map[selection.selected]!!.isSelected = true
        }

        selection?.addSingleSelectionListener(object : SingleSelectionListener<T> {
            override fun selectionChanged(event: SingleSelectionEvent<T>) {
                map[event.currentSelection]!!.isSelected = true
            }
        })
    }

    fun setEnabled(element: T, enabled: Boolean) {
        map[element]!!.isDisable = !enabled
    }
}

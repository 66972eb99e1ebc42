/*
 * Wraps a JavaFX CheckBox and exposes its allow-indeterminate, indeterminate and selected flags as
 * MutableProperty values, each linked both ways to the native property through
 * JavaFXPropertyHelper. setProperty can swap the selected value at any time; it drops the previous
 * link before making a new one. If the caller passes no property, an internal one starting at true
 * is used. The state property reads and writes the three-way State directly on the native control.
 */
package org.jallarex.component.button

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import javafx.scene.control.CheckBox
import org.jallarex.JavaFXPropertyHelper
import org.jallarex.component.CPComponent

class CPCheckBox(label: String? = null, property: MutableProperty<Boolean>? = null) : CPComponent {

    enum class State {
        Checked, Unchecked, Undefined
    }

    private val allowIndeterminate: MutableProperty<Boolean> = SimpleProperty(false)
    private val indeterminate: MutableProperty<Boolean> = SimpleProperty(false)
    private var selected: MutableProperty<Boolean>? = SimpleProperty(true)
    private var registration: JavaFXPropertyHelper.BindRegistration? = null

    override val nativeComponent = if (label != null) CheckBox(label) else CheckBox()

    /**
     * The getter returns Undefined only when indeterminate is both allowed and set. Otherwise
     * selection decides, so an indeterminate flag without allowIndeterminate still reads as
     * Checked or Unchecked.
     */
    var state: State
        get() =
            if (!nativeComponent.isAllowIndeterminate || !nativeComponent.isIndeterminate) {
                if (nativeComponent.isSelected) State.Checked else State.Unchecked
            } else State.Undefined
        set(value) {
            when (value) {
                State.Checked -> {
                    nativeComponent.isSelected = true
                    nativeComponent.isIndeterminate = false
                }
                State.Unchecked -> {
                    nativeComponent.isSelected = false
                    nativeComponent.isIndeterminate = false
                }
                // Undefined turns allowIndeterminate on and leaves selection as it was, while
                // Checked and Unchecked clear indeterminate but leave allowIndeterminate
                // unchanged.
                State.Undefined -> {
                    nativeComponent.isAllowIndeterminate = true
                    nativeComponent.isIndeterminate = true
                }
            }
        }

    init {
        JavaFXPropertyHelper.bindBidirectional(allowIndeterminate, nativeComponent.allowIndeterminateProperty())
        JavaFXPropertyHelper.bindBidirectional(indeterminate, nativeComponent.indeterminateProperty())
        // The internal selected property is used only when the constructor gets no property.
        setProperty(property ?: selected)
    }

    fun allowIndeterminateProperty(): MutableProperty<Boolean> = allowIndeterminate

    fun indeterminateProperty(): MutableProperty<Boolean> = indeterminate

    fun selectedProperty(): MutableProperty<Boolean>? = selected

    fun setEnabled(enabled: Boolean) {
        nativeComponent.isDisable = !enabled
    }

    fun setProperty(property: MutableProperty<Boolean>?) {
        // Removing the old registration first stops the previous property from still driving the
        // native selection.
        if (registration != null) {
            registration!!.removeHandler()
            registration = null
        }

        selected = property

        // Passing null leaves the check box unlinked, and selectedProperty then returns null.
        if (property != null) {
            registration = JavaFXPropertyHelper.bindBidirectional(property, nativeComponent.selectedProperty())
        }
    }
}

/*
 * Wraps a JavaFX toggle button whose selected state is bound to a boolean property, by default a
 * new one set to true.
 */
package org.jallarex.component.button

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import javafx.scene.control.ToggleButton
import org.jallarex.component.CPComponent
import org.jallarex.component.bind

class CPSwitch(property: MutableProperty<Boolean>? = SimpleProperty.newInstance(true)) : CPComponent {
    override val nativeComponent = ToggleButton()

    init {
        setProperty(property)
    }

    fun setProperty(property: MutableProperty<Boolean>?) {
        // A null property skips the binding step entirely.
        if (property != null) {
            bind(property, nativeComponent.selectedProperty())
        }
    }

    fun setVisible(visible: Boolean) {
        // A hidden switch is neither drawn nor given layout space.
        nativeComponent.isManaged = visible
        nativeComponent.isVisible = visible
    }
}

/*
 * Wraps a JavaFX ToggleButton whose selected state is tied through bind to a collapse property
 * that defaults to true. The enabled argument only sets the initial disable flag.
 */
package org.jallarex.component.button

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import javafx.scene.control.ToggleButton
import org.jallarex.component.CPComponent
import org.jallarex.component.bind

class CPCollapseButton(
        collapse: MutableProperty<Boolean> = SimpleProperty.newInstance(true),
        enabled: Boolean = true
) : CPComponent {

    var collapse: Boolean by collapse

    override val nativeComponent = ToggleButton()

    init {
        collapse.bind(property = nativeComponent.selectedProperty())
        nativeComponent.isDisable = !enabled
    }
}

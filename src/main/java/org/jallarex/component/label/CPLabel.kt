/*
 * Shows a MutableProperty's string in a JavaFX Text node. The node starts with the property's
 * current value, and init passes both to bind. The text accessor reads and writes only the
 * property.
 */
package org.jallarex.component.label

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import javafx.scene.text.Text
import org.jallarex.component.CPComponent
import org.jallarex.component.bind
import org.jallarex.font.crossplatform.CPFont

class CPLabel(private val textProperty: MutableProperty<String> = SimpleProperty.newInstance("")) : CPComponent {

    override val nativeComponent: Text = Text(textProperty.value)

    var text: String
        get() = textProperty.value
        set(value) {
            textProperty.value = value
        }

    init {
        bind(textProperty, nativeComponent.textProperty())
    }

    fun setFont(font: CPFont) {
        nativeComponent.font = font.nativeFont
    }

    fun setVisible(visible: Boolean) {
        // Clearing managed as well as visible makes the parent lay out as if the label were
        // absent, so no gap is left.
        nativeComponent.isManaged = visible
        nativeComponent.isVisible = visible
    }
}

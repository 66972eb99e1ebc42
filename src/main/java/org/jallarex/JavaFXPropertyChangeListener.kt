/*
 * Adapts a JavaFX ChangeListener to a PropertyListener, passing each event's old and new values
 * along with the given JavaFX property as the observable.
 */
package org.jallarex

import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import javafx.beans.value.ChangeListener

class JavaFXPropertyChangeListener(
    private val changeListener: ChangeListener<Any>,
    private val owner: JavaFXProperty<*>
) : PropertyListener<Any> {
    override fun propertyChanged(event: PropertyEvent<Any>) {
        changeListener.changed(owner, event.oldValue, event.newValue)
    }

}

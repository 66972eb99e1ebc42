/*
 * Keeps MutableProperty objects and JavaFX Property objects in step. One-way binds register a
 * listener on the source, then copy its current (possibly mapped) value to the destination
 * immediately. Bidirectional binds register one listener on each side that writes the other side.
 * They return a BindRegistration whose removeHandler detaches both listeners. The Color and Font
 * variants share a flag between their two listeners, so a write made by one listener is not echoed
 * back by the other.
 */
package org.jallarex

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import java.util.function.Function
import javafx.beans.property.Property
import javafx.beans.value.ChangeListener
import javafx.beans.value.ObservableValue
import javafx.scene.paint.Color
import javafx.scene.text.Font

object JavaFXPropertyHelper {
    /**
     * Uses JavaFX's one-way binding to a JavaFXProperty wrapper of source; while it is bound,
     * JavaFX rejects direct sets on destination.
     */
    fun <T> bind(source: MutableProperty<T>, destination: Property<T>) {
        destination.bind(JavaFXProperty(source))
    }

    fun <T, R> bind(source: Property<T>, destination: MutableProperty<R>, mapper: Function<in T, out R>) {
        // Each new JavaFX value is mapped and stored, e.g. 3 through a mapper of x * 2 puts 6 in
        // destination; nothing is returned to detach this listener.
        source.addListener { _, _, newValue -> destination.setValue(mapper.apply(newValue)) }
        // Seeds destination now, because the listener only reacts to later changes.
        destination.setValue(mapper.apply(source.getValue()))
    }

    fun <T, R> bind(source: MutableProperty<T>, destination: Property<R>, mapper: Function<in T, out R>) {
        source.addPropertyListener(PropertyListener { event -> destination.setValue(mapper.apply(event.newValue)) })
        destination.setValue(mapper.apply(source.getValue()))
    }

    fun <T> bindBidirectional(source: MutableProperty<T>, destination: Property<T>): BindRegistration {
        // Writes on the JavaFX side flow into source, and source events flow back into
        // destination.
        val listener = ChangeListener { _, _, newValue -> source.setValue(newValue) }
        destination.addListener(listener)
        val propertyListener = PropertyListener<T> { event -> destination.setValue(event.newValue) }
        source.addPropertyListener(propertyListener)
        destination.setValue(source.getValue())

        // Removing both listeners ends syncing in both directions; each property keeps whatever
        // value it last held.
        return object : BindRegistration {
            override fun removeHandler() {
                destination.removeListener(listener)
                source.removePropertyListener(propertyListener)
            }
        }
    }

    fun bindBidirectionalColor(source: MutableProperty<Color>, destination: Property<Color>): BindRegistration {
        // Copied before either listener is registered, so this first write triggers neither of
        // them.
        destination.setValue(
            source.getValue()
        )

        // A one-element array serves as a mutable flag captured by both anonymous listeners.
        val updating = booleanArrayOf(false)

        val listener = object : ChangeListener<Color> {
            override fun changed(observable: ObservableValue<out Color>, oldValue: Color?, newValue: Color?) {
                // Example: setting destination to RED sets the flag and writes RED into source;
                // source's property listener then sees the flag and skips writing destination
                // again, and the flag is cleared afterward.
                if (!updating[0]) {
                    updating[0] = true
                    source.setValue(
                        newValue
                    )
                    updating[0] = false
                }
            }

        }
        destination.addListener(listener)

        val propertyListener = object : PropertyListener<Color> {
            override fun propertyChanged(event: PropertyEvent<Color>) {
                // Mirrors the JavaFX-side guard for changes that start in source.
                if (!updating[0]) {
                    updating[0] = true
                    destination.setValue(
                        event.getNewValue()
                    )
                    updating[0] = false
                }
            }
        }
        source.addPropertyListener(propertyListener)

        return object : BindRegistration {
            override fun removeHandler() {
                destination.removeListener(listener)
                source.removePropertyListener(propertyListener)
            }
        }
    }

    /**
     * The same guarded two-way sync as bindBidirectionalColor, applied to Font values.
     */
    fun bindBidirectionalFont(source: MutableProperty<Font>, destination: Property<Font>): BindRegistration {
        destination.setValue(
            source.getValue()
        )

        val updating = booleanArrayOf(false)

        val listener = object : ChangeListener<Font> {
            override fun changed(observable: ObservableValue<out Font>, oldValue: Font?, newValue: Font?) {
                if (!updating[0]) {
                    updating[0] = true
                    source.setValue(
                        newValue
                    )
                    updating[0] = false
                }
            }

        }
        destination.addListener(listener)

        val propertyListener = object : PropertyListener<Font> {
            override fun propertyChanged(event: PropertyEvent<Font>) {
                if (!updating[0]) {
                    updating[0] = true
                    destination.setValue(
                        event.getNewValue()
                    )
                    updating[0] = false
                }
            }
        }
        source.addPropertyListener(propertyListener)

        return object : BindRegistration {
            override fun removeHandler() {
                destination.removeListener(listener)
                source.removePropertyListener(propertyListener)
            }
        }
    }

    /**
     * Handle returned by every bidirectional bind; removeHandler unregisters the pair of listeners
     * that bind added.
     */
    interface BindRegistration {
        fun removeHandler()
    }
}

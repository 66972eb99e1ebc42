/*
 * Adapts a mutable model property to JavaFX's ObservableValue: reads go straight to the property,
 * and each added JavaFX change or invalidation listener is wrapped as a property listener and
 * attached to it. The map from each JavaFX listener to its wrapper is the only shared state, so
 * removal must pass the same listener instance that was added.
 */
package org.jallarex

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyListener
import javafx.beans.InvalidationListener
import javafx.beans.value.ChangeListener
import javafx.beans.value.ObservableValue

/**
 * A JavaFX ObservableValue over a MutableProperty, so that a JavaFX property can bind to it. Each
 * JavaFX listener is wrapped in a JavaFXPropertyChangeListener, kept by listener so that removing it
 * detaches.
 */
class JavaFXProperty<T>(private val property: MutableProperty<T>) : ObservableValue<T> {

    private val listeners = HashMap<Any, PropertyListener<T>>()

    override fun getValue(): T = property.value

    @Suppress("UNCHECKED_CAST")
    override fun addListener(listener: ChangeListener<in T>) {
        add(listener, listener as ChangeListener<Any>)
    }

    override fun addListener(listener: InvalidationListener) {
        // Invalidation listeners have no change form, so a ChangeListener stands in that drops the
        // old and new values and reports only the observable.
        add(listener, ChangeListener { observable, _, _ -> listener.invalidated(observable) })
    }

    override fun removeListener(listener: ChangeListener<in T>) {
        remove(listener)
    }

    override fun removeListener(listener: InvalidationListener) {
        remove(listener)
    }

    @Suppress("UNCHECKED_CAST")
    private fun add(listener: Any, changeListener: ChangeListener<Any>) {
        val propertyListener = JavaFXPropertyChangeListener(changeListener, this) as PropertyListener<T>
        listeners[listener] = propertyListener
        property.addPropertyListener(propertyListener)
    }

    private fun remove(listener: Any) {
        listeners.remove(listener)?.let { property.removePropertyListener(it) }
    }
}

/*
 * Two ways to call one two-way binding, both going to JavaFXPropertyHelper.bindBidirectional and
 * returning its registration for removal.
 */
package org.jallarex.component

import com.macrofocus.common.properties.MutableProperty
import javafx.beans.property.Property
import org.jallarex.JavaFXPropertyHelper

/**
 * Keeps the model property and the JavaFX property in step both ways.
 */
fun <T> MutableProperty<T>.bind(property: Property<T>): JavaFXPropertyHelper.BindRegistration =
    JavaFXPropertyHelper.bindBidirectional(this, property)

/**
 * Renamed on the JVM because both functions would otherwise compile to bind(MutableProperty,
 * Property).
 */
@JvmName("bindBoth")
fun <T> bind(mutableProperty: MutableProperty<T>, property: Property<T>): JavaFXPropertyHelper.BindRegistration =
    mutableProperty.bind(property)

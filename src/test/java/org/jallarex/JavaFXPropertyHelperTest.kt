/*
 * Checks JavaFXPropertyHelper's bindings between model and JavaFX properties: one-way, mapped in
 * each direction, and two-way for plain values, colors and fonts, plus JavaFXProperty's listener
 * wiring. Every test runs inside fx.
 */
package org.jallarex

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import javafx.beans.property.Property
import javafx.beans.property.SimpleObjectProperty
import javafx.beans.property.SimpleStringProperty
import javafx.beans.value.ChangeListener
import javafx.scene.paint.Color
import javafx.scene.text.Font
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JavaFXPropertyHelperTest {

    @Test
    fun bindFollowsOneWayUntilUnbound() = fx {
        val source = SimpleProperty.newInstance("a")
        val destination = SimpleStringProperty()
        JavaFXPropertyHelper.bind(source, destination)
        assertEquals("a", destination.value)
        source.value = "b"
        assertEquals("b", destination.value)
        // The destination's own unbind() stops updates, so it keeps "b" when the source moves to
        // "c".
        destination.unbind()
        source.value = "c"
        assertEquals("b", destination.value)
    }

    @Test
    fun changeListenersSeeTheJavaFXPropertyAndDetach() = fx {
        val source = SimpleProperty.newInstance("a")
        val observable = JavaFXProperty(source)
        val seen = ArrayList<Any?>()
        // Records whether the observable passed in is the wrapper itself, then the old and new
        // values; the listener is removed before "c", so only one triple is seen.
        val listener = ChangeListener<String> { o, old, new -> seen.addAll(listOf(o === observable, old, new)) }
        observable.addListener(listener)
        source.value = "b"
        observable.removeListener(listener)
        source.value = "c"
        assertEquals(listOf(true, "a", "b"), seen)
    }

    @Test
    fun bindWithMapperBothDirections() = fx {
        val model = SimpleProperty.newInstance(2)
        val label = SimpleStringProperty()
        // The mapper runs on the initial value too: 2 becomes "n2" before any change.
        JavaFXPropertyHelper.bind(model, label) { "n$it" }
        assertEquals("n2", label.value)
        model.value = 3
        assertEquals("n3", label.value)

        val fxSource = SimpleObjectProperty(4)
        val target = SimpleProperty.newInstance("")
        // The reverse overload maps a JavaFX source into a model property, here 4 to "m4".
        JavaFXPropertyHelper.bind(fxSource, target) { "m$it" }
        assertEquals("m4", target.value)
        fxSource.value = 5
        assertEquals("m5", target.value)
    }

    @Test
    fun bidirectionalBindingsUntilRemoved() = fx {
        bothWays(JavaFXPropertyHelper::bindBidirectional, "a", "b", "c")
        bothWays(JavaFXPropertyHelper::bindBidirectionalColor, Color.RED, Color.GREEN, Color.BLUE)
        bothWays(JavaFXPropertyHelper::bindBidirectionalFont, Font.font(10.0), Font.font(12.0), Font.font(14.0))
    }

    /**
     * Trace: a reaches the control at bind time, b flows model to control, c flows control to
     * model; after removeHandler, model a and control b stay apart, leaving c and a.
     */
    private fun <T> bothWays(bind: (MutableProperty<T>, Property<T>) -> JavaFXPropertyHelper.BindRegistration, a: T, b: T, c: T) {
        val model = SimpleProperty.newInstance(a)
        val control = SimpleObjectProperty<T>()
        val registration = bind(model, control)
        assertEquals(a, control.value)
        model.value = b
        assertEquals(b, control.value)
        control.value = c
        assertEquals(c, model.value)
        registration.removeHandler()
        model.value = a
        assertEquals(c, control.value)
        control.value = b
        assertEquals(a, model.value)
    }
}

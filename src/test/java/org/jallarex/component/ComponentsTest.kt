/*
 * Exercises the cross-platform components against their JavaFX nodes: each test builds a component
 * over model properties or selections, changes the model and checks the node, then drives the node
 * and checks the model. Several also swap the model mid-test to show the old one is detached, and
 * check enabled, visible, format and rendering hooks. All bodies run on the JavaFX thread through
 * fx.
 */
package org.jallarex.component

import com.macrofocus.common.command.Command
import com.macrofocus.common.format.CPFormat
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.SimpleSelection
import com.macrofocus.common.selection.SimpleSingleSelection
import javafx.scene.Scene
import javafx.scene.control.RadioButton
import javafx.scene.text.Font
import org.jallarex.Recorder
import org.jallarex.component.button.CPButton
import org.jallarex.component.button.CPCheckBox
import org.jallarex.component.button.CPCheckBox.State
import org.jallarex.component.button.CPCollapseButton
import org.jallarex.component.button.CPComboBox
import org.jallarex.component.button.CPRadioButtons
import org.jallarex.component.button.CPSplitMenuButton
import org.jallarex.component.button.CPSwitch
import org.jallarex.component.label.CPLabel
import org.jallarex.component.list.CPCheckBoxList
import org.jallarex.font.crossplatform.CPFont
import org.jallarex.fx
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ComponentsTest {

    private fun selection(value: String) = SimpleSingleSelection<String>().apply { selected = value }

    @Test
    fun buttonShowsTextAndRunsCommand() = fx {
        val text = SimpleProperty.newInstance("Go")
        val button = CPButton(text = text)
        val node = button.nativeComponent
        assertEquals("Go", node.text)
        // The text property drives the node both ways: "Run" reaches the node, and "Stop" set on
        // the node reads back through button.text.
        text.value = "Run"
        assertEquals("Run", node.text)
        node.text = "Stop"
        assertEquals("Stop", button.text)
        var runs = 0
        button.command = Command { runs++ }
        node.fire()
        // Clearing the command makes the second fire do nothing, so the count stays at 1.
        button.command = null
        node.fire()
        assertEquals(1, runs)
        button.setVisible(false)
        assertFalse(node.isVisible)
    }

    @Test
    fun checkBoxFollowsItsProperty() = fx {
        // Without a property of its own, a check box starts checked.
        assertEquals(State.Checked, CPCheckBox("Own").state)
        val first = SimpleProperty.newInstance(false)
        val box = CPCheckBox("Flag", first)
        val node = box.nativeComponent
        first.value = true
        assertTrue(node.isSelected)
        node.fire()
        assertFalse(first.value)
        box.state = State.Checked
        assertTrue(first.value)
        val second = SimpleProperty.newInstance(false)
        // Swapping the property detaches the first: the node now shows second's false, and the
        // later fire sets second true while first stays false.
        box.setProperty(second)
        assertFalse(node.isSelected)
        first.value = false
        node.fire()
        assertEquals(listOf(false, true), listOf(first.value, second.value))
        box.setEnabled(false)
        assertTrue(node.isDisable)
    }

    @Test
    fun checkBoxUndefinedStateAndNoProperty() = fx {
        val property = SimpleProperty.newInstance(true)
        val box = CPCheckBox("Flag", property)
        // Undefined is kept as the box's state; setting Unchecked then writes false to the
        // property.
        box.state = State.Undefined
        assertEquals(State.Undefined, box.state)
        box.state = State.Unchecked
        assertEquals(State.Unchecked, box.state)
        assertFalse(property.value)
        // With no property, selectedProperty is null and the old property no longer moves the
        // node.
        box.setProperty(null)
        assertNull(box.selectedProperty())
        property.value = true
        assertFalse(box.nativeComponent.isSelected)
    }

    @Test
    fun switchAndCollapseButtonFollowTheirProperty() = fx {
        val property = SimpleProperty.newInstance(false)
        val switch = CPSwitch(property)
        // Switch and collapse button share one property, so a change made through either shows in
        // the other.
        val collapse = CPCollapseButton(property)
        property.value = true
        assertTrue(switch.nativeComponent.isSelected)
        // Trace: property true selects the switch, firing the switch clears the property and so
        // the collapse button, and firing the collapse button sets it true again.
        switch.nativeComponent.fire()
        assertFalse(collapse.nativeComponent.isSelected)
        collapse.nativeComponent.fire()
        assertTrue(property.value)
        switch.setVisible(false)
        assertFalse(switch.nativeComponent.isVisible)
        assertTrue(CPCollapseButton(enabled = false).nativeComponent.isDisable)
    }

    @Test
    fun comboBoxFollowsItsCurrentModel() = fx {
        val first = selection("b")
        // Items come from the list in order and the value from the selection, which then stay
        // linked both ways.
        val combo = CPComboBox(first, listOf("a", "b", "c"))
        val box = combo.nativeComponent
        assertEquals(listOf("a", "b", "c"), box.items)
        assertEquals("b", box.value)
        first.selected = "c"
        assertEquals("c", box.value)
        box.selectionModel.select("a")
        assertEquals("a", first.selected)

        val second = selection("y")
        // setModel replaces the items and relinks to second; first keeps "a", and its later change
        // to "b" no longer moves the box.
        combo.setModel(second, listOf("x", "y"))
        assertEquals(listOf("x", "y"), box.items)
        assertEquals("y", box.value)
        box.selectionModel.select("x")
        assertEquals("x", second.selected)
        assertEquals("a", first.selected)
        first.selected = "b"
        assertEquals("x", box.value)
        combo.setEnabled(false)
        assertTrue(box.isDisable)
    }

    @Test
    fun comboBoxFormatAndRenderer() = fx {
        val combo = CPComboBox(selection("a"), listOf("a", "b"))
        // The format turns "b" into "<b>" for display and parses only text that starts with "<",
        // throwing otherwise.
        combo.setFormat(object : CPFormat<String> {
            override fun formatHtml(value: String, html: Boolean) = "<$value>"
            override fun parse(text: String) =
                if (text.startsWith("<")) text.trim('<', '>') else throw CPFormat.ParsingException(text)
        })
        val converter = combo.nativeComponent.converter
        assertEquals("<b>", converter.toString("b"))
        assertEquals("b", converter.fromString("<b>"))
        // A parse failure becomes null rather than an exception, and null formats as an empty
        // string.
        assertNull(converter.fromString("b"))
        assertEquals("", converter.toString(null))
        combo.setFormat(null)
        assertEquals("b", combo.nativeComponent.converter.toString("b"))

        // Empty cells, such as the button cell with no selection, are not rendered.
        val rendered = HashMap<String, CPLabel>()
        val drawn = CPComboBox(SimpleSingleSelection<String>(), listOf("a", "b"))
        drawn.setRenderer(object : CPComboBox.ItemRenderer<String> {
            // Caches one label per item so the test can check the exact node placed in the button
            // cell.
            override fun render(item: String) = rendered.getOrPut(item) { CPLabel(SimpleProperty.newInstance(item)) }
        })
        // Placing the combo box in a scene and applying CSS gives it its skin and button cell
        // before they are inspected.
        Scene(drawn.nativeComponent).root.applyCss()
        assertNull(drawn.nativeComponent.buttonCell.graphic)
        drawn.nativeComponent.selectionModel.select("b")
        assertSame(rendered["b"]!!.nativeComponent, drawn.nativeComponent.buttonCell.graphic)
    }

    @Test
    fun radioButtonsFollowTheSelection() = fx {
        val selection = selection("b")
        // One radio button per value, in order, labelled with the value.
        val radios = CPRadioButtons(selection, arrayOf("a", "b", "c"))
        val buttons = radios.nativeComponent.children.map { it as RadioButton }
        assertEquals(listOf("a", "b", "c"), buttons.map { it.text })
        assertTrue(buttons[1].isSelected)
        selection.selected = "c"
        assertEquals(listOf(false, false, true), buttons.map { it.isSelected })
        buttons[0].fire()
        assertEquals("a", selection.selected)
        radios.setEnabled("b", false)
        assertTrue(buttons[1].isDisable)
    }

    @Test
    fun splitMenuButtonRunsItsCommands() = fx {
        val run = Recorder("Run")
        val all = Recorder("Run all")
        val split = CPSplitMenuButton()
        // The default command names the button and runs on fire; added commands become menu items
        // titled from the command.
        split.setDefaultCommand(run)
        split.addCommand(all)
        val node = split.nativeComponent
        assertEquals("Run", node.text)
        node.fire()
        assertEquals("Run all", node.items[0].text)
        node.items[0].fire()
        assertEquals(listOf(1, 1), listOf(run.runs.size, all.runs.size))
        split.setEnabled(false)
        split.setStyleClass("accent")
        assertTrue(node.isDisable && "accent" in node.styleClass)
    }

    @Test
    fun labelShowsItsText() = fx {
        val text = SimpleProperty.newInstance("Hi")
        val label = CPLabel(text)
        val node = label.nativeComponent
        assertEquals("Hi", node.text)
        text.value = "Ho"
        assertEquals("Ho", node.text)
        node.text = "He"
        assertEquals("He", text.value)
        label.setFont(CPFont(Font.font(20.0)))
        // The font handed in through CPFont sets the node's font, here size 20.
        assertEquals(20.0, node.font.size)
        label.setVisible(false)
        assertFalse(node.isVisible)
    }

    @Test
    fun checkBoxListFollowsSelectionAndChecks() = fx {
        val selection = selection("a")
        val checks = SimpleSelection<String>()
        checks.setSelectedIterable(listOf("b"))
        // The list links two models: the single selection follows the highlighted row, and the
        // multi-selection follows the checked rows.
        val list = CPCheckBoxList(selection, checks, listOf("a", "b", "c")).nativeComponent
        assertEquals(listOf("a", "b", "c"), list.items)
        assertEquals("a", list.selectionModel.selectedItem)
        assertEquals(listOf("b"), list.checkModel.checkedItems)
        selection.selected = "c"
        assertEquals("c", list.selectionModel.selectedItem)
        list.selectionModel.select("b")
        assertEquals("b", selection.selected)
        list.checkModel.check("c")
        // Checking "c" adds it after the existing "b"; setting the checks to ["a"] then replaces
        // the checked rows rather than adding to them.
        assertEquals(listOf("b", "c"), checks.toList())
        checks.setSelectedIterable(listOf("a"))
        assertEquals(listOf("a"), list.checkModel.checkedItems)
        assertEquals(listOf("a"), checks.toList())
    }
}

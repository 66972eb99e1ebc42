/*
 * Runs a demo window that wires shared models into every component: one text, one flag, one zoom
 * value, one single selection and one set of checks, each printing its changes. Because components
 * share models, changing one control moves the others, such as the check box, switch and collapse
 * button over flag, or the combo box, radio buttons and check-box list over selection. The menu
 * bar, split button and popup run commands that print their titles.
 */
package org.jallarex.example

import com.macrofocus.common.command.ToggleUICommand
import com.macrofocus.common.command.UICommand
import com.macrofocus.common.format.CPFormat
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.SimpleSelection
import com.macrofocus.common.selection.SimpleSingleSelection
import javafx.application.Application
import javafx.scene.Scene
import javafx.scene.input.MouseButton
import javafx.scene.input.MouseEvent
import javafx.scene.layout.HBox
import javafx.scene.layout.VBox
import javafx.stage.Stage
import org.jallarex.canvas.MouseListener
import org.jallarex.component.absolute.AbsoluteCPContainer
import org.jallarex.component.absolute.Layout
import org.jallarex.component.button.CPButton
import org.jallarex.component.button.CPCheckBox
import org.jallarex.component.button.CPCollapseButton
import org.jallarex.component.button.CPComboBox
import org.jallarex.component.button.CPRadioButtons
import org.jallarex.component.button.CPSplitMenuButton
import org.jallarex.component.button.CPSwitch
import org.jallarex.component.label.CPLabel
import org.jallarex.component.list.CPCheckBoxList
import org.jallarex.component.menu.CPMenuBar
import org.jallarex.component.menu.CPPopupMenu
import org.jallarex.component.menu.ToggleGroup
import org.jallarex.geom.Rectangle2D

/** A command that prints its title when run. */
open class PrintCommand(title: String, keystroke: String? = null) : UICommand {
    private val title = SimpleProperty.newInstance(title)
    private val keystroke = SimpleProperty.newInstance(keystroke)

    override fun titleProperty() = title
    override fun keystrokeProperty() = keystroke
    override fun execute() = println("command: ${title.value}")
    /**
     * The source is ignored, so every run prints the same line.
     */
    override fun execute(source: Any?) = execute()
}

class PrintToggleCommand(title: String) : PrintCommand(title), ToggleUICommand {
    /**
     * Toggling the Left command on prints "Left on: true".
     */
    private val toggle = printed("$title on", SimpleProperty.newInstance(false))

    override fun toggleProperty() = toggle
}

/** Shows "a" as "Item a"; text without that prefix does not parse. */
object ItemFormat : CPFormat<String> {
    /**
     * The html flag is ignored; "a" shows as "Item a", and parsing strips the prefix back off.
     */
    override fun formatHtml(value: String, html: Boolean) = "Item $value"
    override fun parse(text: String) =
        if (text.startsWith("Item ")) text.removePrefix("Item ") else throw CPFormat.ParsingException(text)
}

/**
 * Returns the same property after adding a listener that prints the name and each new value, such
 * as "zoom: 2.0".
 */
fun <T> printed(name: String, property: MutableProperty<T>) =
    property.apply { addPropertyListener { println("$name: ${it.newValue}") } }

class Example : Application() {
    override fun start(stage: Stage) {
        val text = printed("text", SimpleProperty.newInstance("Hello"))
        val flag = printed("flag", SimpleProperty.newInstance(true))
        val zoom = printed("zoom", SimpleProperty.newInstance(1.0))
        val values = listOf("a", "b", "c")
        val selection = SimpleSingleSelection<String>()
        selection.selected = "a"
        // Selection listeners print the current selection; check listeners print the whole check
        // list after each change.
        selection.addSingleSelectionListener { println("selection: ${it.currentSelection}") }
        val checks = SimpleSelection<String>()
        checks.addSelectionListener { println("checks: ${checks.toList()}") }

        val menuBar = CPMenuBar()
        val menu = menuBar.addMenu("File")
        menu.addAction("Save", "Shortcut+S", PrintCommand("Save"))
        menu.addEllipsisAction(PrintCommand("Export"))
        menu.addCheckBox("Flag", null, flag)
        menu.addRadio("Zoom", zoom, 0.5, 1.0, 2.0)
        val group = ToggleGroup()
        // Left and Right share a group, so turning one on turns the other off.
        menu.addRadio(PrintToggleCommand("Left"), group)
        menu.addRadio(PrintToggleCommand("Right"), group)
        menu.addSeparator()
        menu.addLink(SimpleProperty.newInstance("Website"), "https://openjfx.io")

        val button = CPButton(text = text)
        button.command = PrintCommand("Button")
        val combo = CPComboBox(selection, values)
        combo.setFormat(ItemFormat)
        val splitButton = CPSplitMenuButton()
        splitButton.setDefaultCommand(PrintCommand("Run"))
        splitButton.addCommand(PrintCommand("Run all"))

        val popup = CPPopupMenu()
        popup.add(PrintCommand("Popup"))
        // The split button sits at 10,10 and spans half the container width, so at 400 wide it
        // gets 200.
        val container = AbsoluteCPContainer(Layout { c, width, _ ->
            c.setBounds(splitButton, Rectangle2D(10.0, 10.0, width / 2.0, 30.0))
        })
        container.addComponent(splitButton)
        container.nativeComponent.setPrefSize(400.0, 80.0)
        container.addMouseListener(object : MouseListener {
            override fun mouseClicked(e: MouseEvent) {
                println("clicked at ${e.x.toInt()},${e.y.toInt()}")
                // Only a secondary-button click opens the popup, at the click's screen position;
                // every click prints its local position.
                if (e.button == MouseButton.SECONDARY) popup.show(container, e.screenX.toInt(), e.screenY.toInt())
            }
        })

        // Stacks the menu bar on top, then rows for text, flag controls and selection controls,
        // the check-box list and the absolute container.
        stage.scene = Scene(VBox(8.0,
            menuBar.nativeComponent,
            HBox(8.0, CPLabel(text).nativeComponent, button.nativeComponent),
            HBox(8.0, CPCheckBox("Flag", flag).nativeComponent, CPSwitch(flag).nativeComponent, CPCollapseButton(flag).nativeComponent),
            HBox(8.0, combo.nativeComponent, CPRadioButtons(selection, values.toTypedArray()).nativeComponent),
            CPCheckBoxList(selection, checks, values).nativeComponent,
            container.nativeComponent))
        stage.title = "Example"
        stage.show()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) = launch(Example::class.java)
    }
}

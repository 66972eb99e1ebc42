/*
 * Builds a JavaFX Menu from plain titles, commands and properties, adding one item per call in
 * call order. Action items run a command, links open a browser, and check and radio items are tied
 * both ways to a property. Small coordinator objects wire that property link, and their listeners
 * outlive them. A null command or property leaves the item disabled, while the UICommand overloads
 * read their title once when the item is built and require a non-null command. Submenus are CPMenu
 * instances too, so the same calls nest.
 */
package org.jallarex.component.menu

import com.macrofocus.common.command.Command
import com.macrofocus.common.command.ToggleUICommand
import com.macrofocus.common.command.UICommand
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.Property
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import java.awt.Desktop
import java.io.IOException
import java.net.URISyntaxException
import java.net.URL
import javafx.beans.value.ChangeListener
import javafx.scene.control.CheckMenuItem
import javafx.scene.control.Menu
import javafx.scene.control.MenuItem
import javafx.scene.control.RadioMenuItem
import javafx.scene.control.SeparatorMenuItem
import javafx.scene.input.KeyCombination

class CPMenu {

    val nativeComponent: Menu

    constructor(title: String) {
        nativeComponent = Menu(title)
    }

    /**
     * Unlike the String constructor, this one makes the title follow later changes of the
     * property.
     */
    constructor(title: Property<String>) {
        nativeComponent = Menu(title.value)
        title.addPropertyListener(object : PropertyListener<String> {
            override fun propertyChanged(event: PropertyEvent<String>) {
                nativeComponent.text = event.newValue
            }
        })
    }

    fun addMenu(title: String): CPMenu {
        val subMenu = CPMenu(title)
        nativeComponent.items.add(subMenu.nativeComponent)
        return subMenu
    }

    fun addMenu(title: Property<String>): CPMenu {
        val subMenu = CPMenu(title)
        nativeComponent.items.add(subMenu.nativeComponent)
        return subMenu
    }

    fun addAction(title: String?, keystroke: String?, command: Command?) {
        val menuItem = MenuItem(title)
        if (keystroke != null) {
            // keystroke uses the KeyCombination text form such as "Shortcut+S"; an unparsable
            // string makes keyCombination throw.
            menuItem.accelerator = KeyCombination.keyCombination(keystroke)
        }
        // The !! is reached only with a non-null command, since a null command disables the item
        // and a disabled item fires no action.
        menuItem.setOnAction { command!!.execute() }
        menuItem.disableProperty().value = command == null
        nativeComponent.items.add(menuItem)
    }

    fun addAction(command: UICommand?) {
        // Title and keystroke are copied now; later changes to the command's properties don't
        // reach this item.
        val menuItem = MenuItem(command!!.titleProperty()!!.value)
        if (command.keystrokeProperty()!!.value != null) {
            menuItem.accelerator = KeyCombination.keyCombination(command.keystrokeProperty()!!.value)
        }
        menuItem.setOnAction { command.execute(it.source) }
        menuItem.disableProperty().value = false
        nativeComponent.items.add(menuItem)
    }

    fun addEllipsisAction(title: String, keystroke: String?, command: Command?) {
        // A title of "Save" shows as "Save...".
        val menuItem = MenuItem("$title...")
        if (keystroke != null) {
            menuItem.accelerator = KeyCombination.keyCombination(keystroke)
        }
        menuItem.setOnAction { command?.execute() }
        menuItem.disableProperty().value = command == null
        nativeComponent.items.add(menuItem)
    }

    fun addEllipsisAction(command: UICommand?) {
        val menuItem = MenuItem("${command!!.titleProperty()!!.value}...")
        if (command.keystrokeProperty()!!.value != null) {
            menuItem.accelerator = KeyCombination.keyCombination(command.keystrokeProperty()!!.value)
        }
        menuItem.setOnAction {
            command.execute(it.source)
        }
        menuItem.disableProperty().value = false
        nativeComponent.items.add(menuItem)
    }

    fun addCheckBox(title: String, keystroke: String?, property: MutableProperty<Boolean>?) {
        val menuItem = CheckMenuItem(title)
        if (keystroke != null) {
            menuItem.accelerator = KeyCombination.keyCombination(keystroke)
        }
        // The coordinator is not kept; its listeners, held by the two properties, do the syncing.
        BooleanPropertyCoordinator(property, menuItem.selectedProperty())
        menuItem.disableProperty().value = property == null
        nativeComponent.items.add(menuItem)
    }

    fun addCheckBox(command: ToggleUICommand?) {
        val menuItem = CheckMenuItem(command!!.titleProperty()?.value)
        if (command.keystrokeProperty()?.value != null) {
            menuItem.accelerator = KeyCombination.keyCombination(command.keystrokeProperty()?.value)
        }
        BooleanPropertyCoordinator(command.toggleProperty(), menuItem.selectedProperty())
        menuItem.disableProperty().value = false
        nativeComponent.items.add(menuItem)
    }

    fun <T> addRadio(title: String, property: MutableProperty<T>?, vararg values: T) {
        val subMenu = addMenu(title)
        values.forEach {
            // A null value gets an empty label.
            val item = RadioMenuItem(it?.toString() ?: "")
            // The items share no ToggleGroup; exclusivity comes from each item comparing the
            // single property with its own value.
            EqualPropertyCoordinator(property, it, item.selectedProperty())
            item.disableProperty().value = property == null
            subMenu.nativeComponent.items.add(item)
        }
    }

    fun addRadio(command: ToggleUICommand, group: ToggleGroup) {
        // No accelerator is set in this overload, even if the command has a keystroke.
        val item = RadioMenuItem(command.titleProperty()!!.value)
        BooleanPropertyCoordinator(command.toggleProperty(), item.selectedProperty())
        item.disableProperty().value = false
        nativeComponent.items.add(item)
        // group receives the command, not the RadioMenuItem.
        group.add(command)
    }

    fun addLink(property: Property<String>, url: String?) {
        // The label is read once from property and is not updated afterwards.
        val menuItem = MenuItem(property.value)
        menuItem.setOnAction {
            try {
                // A malformed url raises MalformedURLException, which is an IOException, so it is
                // printed like a browse failure.
                Desktop.getDesktop().browse(URL(url).toURI())
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        menuItem.disableProperty().value = url == null
        nativeComponent.items.add(menuItem)
    }

    fun addSeparator() {
        nativeComponent.items.add(SeparatorMenuItem())
    }

    /**
     * Copies property into fxProperty once, then mirrors each side's changes into the other,
     * writing a null fx value as false. A JavaFX property notifies only on a real change, which
     * ends the echo. With a null property nothing is wired and the item only toggles itself.
     */
    private class BooleanPropertyCoordinator(property: MutableProperty<Boolean>?, fxProperty: javafx.beans.property.Property<Boolean>) {
        init {
            if (property != null) {
                fxProperty.value = property.value
                fxProperty.addListener(ChangeListener { _, _, newValue -> property.value = (newValue == true) })
                property.addPropertyListener(object : PropertyListener<Boolean> {
                    override fun propertyChanged(event: PropertyEvent<Boolean>) {
                        fxProperty.value = event.newValue
                    }
                })
            }
        }
    }

    /**
     * The item counts as selected when the property holds a value equal to this one.
     */
    private class EqualPropertyCoordinator<V>(property: MutableProperty<V>?, value: V, fxProperty: javafx.beans.property.Property<Boolean>) {
        init {
            if (property != null) {
                fxProperty.value = property.value == value
                fxProperty.addListener(ChangeListener { _, _, newValue ->
                    if (newValue == true)
                        property.value = value
                })
                // Example with values A, B, C and property A: choosing B writes B, and each item's
                // listener then leaves B selected and clears A and C.
                property.addPropertyListener(object : PropertyListener<V> {
                    override fun propertyChanged(event: PropertyEvent<V>) {
                        fxProperty.value = event.newValue == value
                    }
                })
            }
        }
    }

    interface ViewCommand<V> : Command {

        fun setup(view: V?)
    }

}

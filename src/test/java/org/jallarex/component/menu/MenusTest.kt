/*
 * Checks menu building: menu bars and menus create JavaFX menus and items from titles, keystrokes,
 * commands, properties and URLs, keep them linked to their models, disable items with nothing to
 * run, and show a popup menu at screen coordinates. The toggle-group test shows mutual exclusion
 * reaching both the commands and the menu items.
 */
package org.jallarex.component.menu

import com.macrofocus.common.properties.SimpleProperty
import javafx.scene.Scene
import javafx.scene.control.CheckMenuItem
import javafx.scene.control.Menu
import javafx.scene.control.RadioMenuItem
import javafx.scene.control.SeparatorMenuItem
import javafx.scene.input.KeyCombination
import javafx.stage.Stage
import org.jallarex.Recorder
import org.jallarex.ToggleRecorder
import org.jallarex.component.label.CPLabel
import org.jallarex.fx
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MenusTest {

    @Test
    fun menuBarBuildsMenusAndItems() = fx {
        val bar = CPMenuBar()
        val title = SimpleProperty.newInstance("File")
        val menu = bar.addMenu(title)
        // Submenus nest inside Edit, so only the two top-level menus appear on the bar; the first
        // title is bound and follows the change to "Data".
        bar.addMenu("Edit").addMenu(SimpleProperty.newInstance("Recent")).addMenu("Old")
        title.value = "Data"
        assertEquals(listOf("Data", "Edit"), bar.nativeComponent.menus.map { it.text })

        val save = Recorder("Save")
        val open = Recorder("Open", "Shortcut+O")
        val export = Recorder("Export")
        val flag = SimpleProperty.newInstance(false)
        val wrap = ToggleRecorder("Wrap", "Shortcut+W")
        val zoom = SimpleProperty.newInstance(1.0)
        menu.addAction("Save", "Shortcut+S", save)
        menu.addAction(open)
        menu.addEllipsisAction("Export", null, export)
        menu.addEllipsisAction(open)
        menu.addCheckBox("Flag", null, flag)
        menu.addCheckBox(wrap)
        menu.addRadio("Zoom", zoom, 0.5, 1.0, 2.0)
        menu.addSeparator()
        menu.addLink(SimpleProperty.newInstance("Site"), "https://openjfx.io")
        val items = menu.nativeComponent.items
        // Ellipsis actions add "..." to the title, the radio set becomes one submenu titled
        // "Zoom", and the separator has no text.
        assertEquals(listOf("Save", "Open", "Export...", "Open...", "Flag", "Wrap", "Zoom", null, "Site"), items.map { it.text })
        assertEquals(KeyCombination.keyCombination("Shortcut+S"), items[0].accelerator)
        assertEquals(KeyCombination.keyCombination("Shortcut+O"), items[1].accelerator)
        assertTrue(items[7] is SeparatorMenuItem)
        assertFalse(items[8].isDisable)
        // items is the live list, so this item shows up as items[9]; a command with no keystroke
        // gets no accelerator.
        menu.addCheckBox(ToggleRecorder("Plain"))
        assertNull(items[9].accelerator)

        // Actions built from a title and command run with no source, while those built from the
        // command alone pass their menu item as the source.
        items.take(4).forEach { it.fire() }
        assertEquals(listOf(null), save.runs)
        assertEquals(listOf(null), export.runs)
        assertEquals(listOf(items[1], items[3]), open.runs)

        val flagItem = items[4] as CheckMenuItem
        flag.value = true
        assertTrue(flagItem.isSelected)
        flagItem.isSelected = false
        assertFalse(flag.value)
        (items[5] as CheckMenuItem).isSelected = true
        assertTrue(wrap.toggle.value)

        // zoom's 1.0 and the item's 1.0 are boxed apart: equal values, not the same instance.
        val zooms = (items[6] as Menu).items.map { it as RadioMenuItem }
        // The initial 1.0 selects the middle item; picking 2.0 writes back to zoom, and setting
        // zoom to 0.5 moves the selection to the first.
        assertEquals(listOf(false, true, false), zooms.map { it.isSelected })
        zooms[2].isSelected = true
        assertEquals(2.0, zoom.value)
        zoom.value = 0.5
        assertEquals(listOf(true, false, false), zooms.map { it.isSelected })
    }

    @Test
    fun toggleGroupKeepsAtMostOneOn() = fx {
        val menu = CPMenu("View")
        val group = ToggleGroup()
        val left = ToggleRecorder("Left")
        val right = ToggleRecorder("Right")
        menu.addRadio(left, group)
        menu.addRadio(right, group)
        val items = menu.nativeComponent.items.map { it as RadioMenuItem }
        // Turning Right on turns Left off in both its command and its menu item.
        items[0].isSelected = true
        items[1].isSelected = true
        assertEquals(listOf(false, true), listOf(left.toggle.value, right.toggle.value))
        assertFalse(items[0].isSelected)
    }

    @Test
    fun missingCommandOrUrlDisablesAndBadKeystrokeThrows() = fx {
        val menu = CPMenu("File")
        menu.addAction("None", null, null)
        menu.addEllipsisAction("None", null, null)
        menu.addCheckBox("None", null, null)
        menu.addLink(SimpleProperty.newInstance("Site"), null)
        // A null command or URL leaves the item disabled instead of failing; an unparsable
        // keystroke throws when the item is added.
        assertTrue(menu.nativeComponent.items.all { it.isDisable })
        assertThrows(IllegalArgumentException::class.java) { menu.addAction("Bad", "Bogus+S", null) }
    }

    @Test
    fun popupMenuRunsCommandsAndShowsAtScreenPosition() = fx {
        val copy = Recorder("Copy")
        val popup = CPPopupMenu()
        popup.add(copy)
        val item = popup.nativeComponent.items[0]
        item.fire()
        // A popup item passes itself as the source when run.
        assertEquals(listOf(item), copy.runs)

        val label = CPLabel(SimpleProperty.newInstance("Here"))
        val stage = Stage()
        stage.scene = Scene(javafx.scene.Group(label.nativeComponent))
        stage.show()
        // Showing needs the label in a showing window; the popup's anchor is the given screen
        // point, 100 by 200.
        popup.show(label, 100, 200)
        assertTrue(popup.nativeComponent.isShowing)
        assertEquals(listOf(100.0, 200.0), listOf(popup.nativeComponent.anchorX, popup.nativeComponent.anchorY))
        popup.nativeComponent.hide()
        stage.close()
    }
}

/*
 * Holds a JavaFX MenuBar that asks to use the platform's system menu bar where one exists, such as
 * the bar at the top of the macOS screen. Each addMenu appends a new CPMenu with a fixed or
 * property-driven title.
 */
package org.jallarex.component.menu

import com.macrofocus.common.properties.Property
import javafx.scene.control.MenuBar
import org.jallarex.component.CPComponent

class CPMenuBar : CPComponent {

    override val nativeComponent = MenuBar()

    init {
        nativeComponent.isUseSystemMenuBar = true
    }

    fun addMenu(title: Property<String>): CPMenu {
        val menu = CPMenu(title)
        nativeComponent.menus.add(menu.nativeComponent)
        return menu
    }

    fun addMenu(title: String): CPMenu {
        val menu = CPMenu(title)
        nativeComponent.menus.add(menu.nativeComponent)
        return menu
    }
}

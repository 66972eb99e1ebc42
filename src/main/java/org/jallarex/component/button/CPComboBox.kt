/*
 * Wraps a JavaFX combo box and keeps its selected item and a MutableSingleSelection in step both
 * ways: a change listener on the native selection model writes into the selection, and a selection
 * listener writes back into the native model. The constructor calls setModel once, and setModel
 * can later swap both the selection and the item list. setFormat and setRenderer only change how
 * the items are shown.
 */
package org.jallarex.component.button

import com.macrofocus.common.format.CPFormat
import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SimpleSingleSelection
import com.macrofocus.common.selection.SingleSelectionEvent
import com.macrofocus.common.selection.SingleSelectionListener
import javafx.beans.value.ChangeListener
import javafx.scene.control.ComboBox
import javafx.scene.control.ListCell
import javafx.util.Callback
import javafx.util.StringConverter
import org.jallarex.component.CPComponent

class CPComboBox<E>(selection: MutableSingleSelection<E> = SimpleSingleSelection(), values: Iterable<E> = emptyList()) : CPComponent {
    override val nativeComponent = ComboBox<E>()

    /**
     * Holds the currently linked selection. It is set by the constructor's setModel call before
     * changeListener is attached, so that listener can dereference it.
     */
    private var selection: MutableSingleSelection<E>? = null

    interface ItemRenderer<E> {
        fun render(item: E): CPComponent?
    }

    private val changeListener = ChangeListener<E> { _, _, newValue ->
        this.selection!!.setSelected(newValue)
    }

    private val selectionListener = object : SingleSelectionListener<E> {
        override fun selectionChanged(event: SingleSelectionEvent<E>) {
            nativeComponent.selectionModel.select(event.currentSelection)
        }
    }

    init {
        nativeComponent.maxWidth = Double.POSITIVE_INFINITY
        setModel(selection, values)
    }

    fun setModel(selection: MutableSingleSelection<E>?, values: Iterable<E>) {
        // Both listeners are detached before the items are cleared, so removing the items cannot
        // write a null into the old selection. On the first call nothing is linked yet.
        if (this.selection != null) {
            this.selection!!.removeSingleSelectionListener(selectionListener)
            nativeComponent.selectionModel.selectedItemProperty().removeListener(changeListener)
        }

        nativeComponent.items.clear()
        for (value in values) {
            nativeComponent.items.add(value)
        }

        // The new selection must be non-null. Its value is copied into the native model before the
        // listeners are attached, so this first select does not write back into either model.
        nativeComponent.selectionModel.select(selection!!.selected)
        this.selection = selection
        selection.addSingleSelectionListener(selectionListener)
        nativeComponent.selectionModel.selectedItemProperty().addListener(changeListener)
    }

    fun setFormat(format: CPFormat<E>?) {
        nativeComponent.converter = object : StringConverter<E>() {
            override fun toString(value: E?): String {
                // Null shows as an empty string. Otherwise the format's HTML text is used, with
                // toString as the fallback when no format is given.
                return if (value == null) "" else format?.formatHtml(value, false) ?: value.toString()
            }

            // Returns null both when no format is set and when parsing fails.
            override fun fromString(string: String): E? {
                try {
                    return format?.parse(string)
                } catch (e: CPFormat.ParsingException) {
                    return null
                }
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        nativeComponent.disableProperty().value = !enabled
    }

    fun setRenderer(itemRenderer: ItemRenderer<E>?) {
        nativeComponent.buttonCell = object : ListCell<E>() {
            override fun updateItem(item: E?, empty: Boolean) {
                super.updateItem(item, empty)

                // The button cell shows the chosen item in the closed box. With no renderer, or
                // for an empty cell, it has no graphic.
                graphic = if (empty) null else itemRenderer?.render(item as E)?.nativeComponent
            }
        }

        // The cell factory builds the cells of the popup list; every update of a filled cell asks
        // the renderer for a new component, and empty cells show nothing.
        nativeComponent.cellFactory = Callback {
            object : ListCell<E>() {
                override fun updateItem(item: E?, empty: Boolean) {
                    super.updateItem(item, empty)

                    graphic = if (empty) null else itemRenderer?.render(item as E)?.nativeComponent
                }
            }
        }
    }
}

/*
 * Shows a fixed list of values in a ControlsFX CheckListView and keeps two models in step with it:
 * the highlighted row mirrors a single selection, and the ticked rows mirror a multi-value
 * selection. Each model is copied into the view first, then a pair of listeners carries later
 * changes both ways. The view stretches to fill its width and asks for a height of 80 pixels.
 */
package org.jallarex.component.list

import com.macrofocus.common.selection.MutableSelection
import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SelectionEvent
import com.macrofocus.common.selection.SelectionListener
import com.macrofocus.common.selection.SingleSelectionEvent
import com.macrofocus.common.selection.SingleSelectionListener
import javafx.beans.value.ObservableValue
import javafx.collections.ListChangeListener
import org.controlsfx.control.CheckListView
import org.jallarex.component.CPComponent

class CPCheckBoxList<E>(selection: MutableSingleSelection<E>, checks: MutableSelection<E>, values: Iterable<E>) : CPComponent {

    override val nativeComponent: CheckListView<E> = CheckListView<E>()

    init {
        nativeComponent.maxWidth = Double.POSITIVE_INFINITY
        for (value in values) {
            nativeComponent.items.add(value)
        }

        nativeComponent.selectionModel.select(selection.selected)
        // newValue is null when the row selection is cleared, and that null is written into
        // selection.
        nativeComponent.selectionModel.selectedItemProperty().addListener({ _: ObservableValue<out E>, _: E, newValue: E ->
            selection.selected = newValue
        })
        selection.addSingleSelectionListener(object : SingleSelectionListener<E> {
            override fun selectionChanged(event: SingleSelectionEvent<E>) {
                // Selecting the row that is already selected changes nothing, so the view's
                // listener does not fire again and the two sides don't loop.
                nativeComponent.selectionModel.select(event.currentSelection)
            }
        })

        for (e in checks) {
            nativeComponent.checkModel.check(e)
        }

        // While one side is being written, the other listener skips, so changes don't echo back.
        var updating = false

        // Mirror the checked items back into the selection model
        nativeComponent.checkModel.checkedItems.addListener(ListChangeListener {
            val checkedItems = nativeComponent.checkModel.checkedItems
            if (!updating) {
                updating = true
                // The whole ticked list replaces the selection, so one toggle in the view rewrites
                // every entry.
                checks.setSelectedIterable(checkedItems)
                updating = false
            }
        })
        checks.addSelectionListener(object : SelectionListener {
            override fun selectionChanged(event: SelectionEvent<*>) {
                if (!updating) {
                    updating = true
                    // clearChecks and each check below fire the checked-items listener; the flag
                    // makes it skip those partial states.
                    nativeComponent.checkModel.clearChecks()
                    for (e in checks) {
                        nativeComponent.checkModel.check(e)
                    }
                    updating = false
                }
            }
        })

        nativeComponent.prefHeightProperty().value = 80.0
    }

}

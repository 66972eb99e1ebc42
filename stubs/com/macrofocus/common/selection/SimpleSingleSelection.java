// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.selection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SimpleSingleSelection<E> implements MutableSingleSelection<E> {
    private final List<SingleSelectionListener<E>> listeners = new ArrayList<>();
    private E selected;

    public E getSelected() {
        return selected;
    }

    public void setSelected(E selected) {
        if (!Objects.equals(this.selected, selected)) {
            this.selected = selected;
            SingleSelectionEvent<E> event = new SingleSelectionEvent<>(selected);
            for (SingleSelectionListener<E> listener : new ArrayList<>(listeners)) {
                listener.selectionChanged(event);
            }
        }
    }

    public boolean isActive() {
        return selected != null;
    }

    public void addSingleSelectionListener(SingleSelectionListener<E> listener) {
        listeners.add(listener);
    }

    public void removeSingleSelectionListener(SingleSelectionListener<E> listener) {
        listeners.remove(listener);
    }
}

// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.selection;

public class SingleSelectionEvent<E> {
    private final E currentSelection;

    public SingleSelectionEvent(E currentSelection) {
        this.currentSelection = currentSelection;
    }

    public E getCurrentSelection() {
        return currentSelection;
    }
}

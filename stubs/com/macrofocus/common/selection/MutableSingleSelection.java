// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.selection;

public interface MutableSingleSelection<E> {
    E getSelected();

    void setSelected(E selected);

    /** True when something is selected. */
    boolean isActive();

    void addSingleSelectionListener(SingleSelectionListener<E> listener);

    void removeSingleSelectionListener(SingleSelectionListener<E> listener);
}

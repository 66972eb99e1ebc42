// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.selection;

public interface MutableSelection<E> extends Iterable<E> {
    /** Replaces the whole selection with the given elements. */
    void setSelectedIterable(Iterable<E> elements);

    void addSelectionListener(SelectionListener listener);
}

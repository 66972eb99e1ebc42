// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.selection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SimpleSelection<E> implements MutableSelection<E> {
    private final List<SelectionListener> listeners = new ArrayList<>();
    private Set<E> selected = new LinkedHashSet<>();

    public void setSelectedIterable(Iterable<E> elements) {
        Set<E> next = new LinkedHashSet<>();
        elements.forEach(next::add);
        if (!next.equals(selected)) {
            selected = next;
            SelectionEvent<E> event = new SelectionEvent<>();
            for (SelectionListener listener : new ArrayList<>(listeners)) {
                listener.selectionChanged(event);
            }
        }
    }

    public void addSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }

    public Iterator<E> iterator() {
        return selected.iterator();
    }
}

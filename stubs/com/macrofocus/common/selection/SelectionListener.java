// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.selection;

public interface SelectionListener {
    void selectionChanged(SelectionEvent<?> event);
}

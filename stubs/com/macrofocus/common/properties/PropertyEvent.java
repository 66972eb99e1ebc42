// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.properties;

public class PropertyEvent<T> {
    private final T oldValue;
    private final T newValue;

    public PropertyEvent(T oldValue, T newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public T getOldValue() {
        return oldValue;
    }

    public T getNewValue() {
        return newValue;
    }
}

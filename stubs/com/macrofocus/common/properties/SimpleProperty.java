// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SimpleProperty<T> implements MutableProperty<T> {
    private final List<PropertyListener<T>> listeners = new ArrayList<>();
    private T value;

    public SimpleProperty(T value) {
        this.value = value;
    }

    public static <T> SimpleProperty<T> newInstance(T value) {
        return new SimpleProperty<>(value);
    }

    public T getValue() {
        return value;
    }

    /** Listeners hear only a real change, which stops two-way bindings from echoing. */
    public void setValue(T value) {
        if (!Objects.equals(this.value, value)) {
            PropertyEvent<T> event = new PropertyEvent<>(this.value, value);
            this.value = value;
            for (PropertyListener<T> listener : new ArrayList<>(listeners)) {
                listener.propertyChanged(event);
            }
        }
    }

    public void addPropertyListener(PropertyListener<T> listener) {
        listeners.add(listener);
    }

    public void removePropertyListener(PropertyListener<T> listener) {
        listeners.remove(listener);
    }
}

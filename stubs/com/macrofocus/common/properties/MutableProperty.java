// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.properties;

import kotlin.reflect.KProperty;

public interface MutableProperty<T> extends Property<T> {
    void setValue(T value);

    /** Lets Kotlin delegate a var to the property ("var text: String by text"). */
    default T getValue(Object thisRef, KProperty<?> property) {
        return getValue();
    }

    default void setValue(Object thisRef, KProperty<?> property, T value) {
        setValue(value);
    }
}

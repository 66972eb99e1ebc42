// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.properties;

public interface Property<T> {
    T getValue();

    void addPropertyListener(PropertyListener<T> listener);

    void removePropertyListener(PropertyListener<T> listener);
}

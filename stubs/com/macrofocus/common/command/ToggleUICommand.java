// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.command;

import com.macrofocus.common.properties.MutableProperty;

public interface ToggleUICommand extends UICommand {
    MutableProperty<Boolean> toggleProperty();
}

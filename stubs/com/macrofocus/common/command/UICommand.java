// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.command;

import com.macrofocus.common.properties.Property;

public interface UICommand extends Command {
    Property<String> titleProperty();

    Property<String> keystrokeProperty();

    void execute(Object source);
}

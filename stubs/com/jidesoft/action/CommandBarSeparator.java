// Stand-in for the commercial JIDE action's CommandBarSeparator (no registry serves it): a line
// between the items of a CommandBar.
package com.jidesoft.action;

import javax.swing.JSeparator;

public class CommandBarSeparator extends JSeparator {

    public CommandBarSeparator() {
        this(VERTICAL);
    }

    public CommandBarSeparator(int orientation) {
        super(orientation);
    }
}

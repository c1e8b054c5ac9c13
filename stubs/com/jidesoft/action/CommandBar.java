// Stand-in for the commercial JIDE action's CommandBar (no registry serves it): the DockableBar that
// holds command buttons.
package com.jidesoft.action;

public class CommandBar extends DockableBar {

    public CommandBar() {
        this("");
    }

    public CommandBar(String key) {
        super(key);
    }

    public CommandBar(String key, String title) {
        super(key, title);
    }
}

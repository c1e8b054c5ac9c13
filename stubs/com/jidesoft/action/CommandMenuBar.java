// Stand-in for the commercial JIDE action's CommandMenuBar (no registry serves it): the CommandBar
// that holds the window's menus.
package com.jidesoft.action;

public class CommandMenuBar extends CommandBar {

    public CommandMenuBar() {
        this("");
    }

    public CommandMenuBar(String key) {
        super(key);
    }
}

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

    private boolean stretch;

    /** Whether the bar paints its background; one that does not shows the window behind it. */
    public void setPaintBackground(boolean paint) {
        setOpaque(paint);
    }

    /** Whether the bar takes the whole width of its row, as a menu bar does. */
    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }

    public boolean isStretch() {
        return stretch;
    }
}

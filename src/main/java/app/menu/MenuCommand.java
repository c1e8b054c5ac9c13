package app.menu;

import javax.swing.JMenuItem;

/**
 * An item of a popup menu: its label and the id of the action it runs, under which the editor's
 * key bindings give its accelerator.
 */
public abstract class MenuCommand {

    public final String label;
    public final String actionKey;

    protected MenuCommand(String label, String actionKey) {
        this.label = label;
        this.actionKey = actionKey;
    }

    public abstract JMenuItem createMenuItem();
}

package app.commands;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.actions.ActionRouter;

/**
 * A context menu whose items route their command to its handler (ActionRouter); a read-only menu
 * leaves out the items that change the model.
 */
public class CommandMenu extends JPopupMenu {

    protected final boolean readOnly;

    public CommandMenu(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** The items every list menu begins with: those of the router's commands that edit, none here. */
    protected void addDefaultItems() {
    }

    /** Adds an item that routes the command when chosen, enabled while a handler takes it. */
    protected JMenuItem addItem(String label, Icon icon, final String command, int id) {
        JMenuItem item = new JMenuItem(label, icon);
        item.setActionCommand(command);
        item.addActionListener(e -> ActionRouter.getInstance().route(command));
        add(item);
        return item;
    }
}

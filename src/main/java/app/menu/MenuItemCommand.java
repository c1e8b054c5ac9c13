package app.menu;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * A popup menu item that runs an action.
 */
public class MenuItemCommand extends MenuCommand {

    private final Action action;

    public MenuItemCommand(String label, Action action, String actionKey) {
        super(label, actionKey);
        this.action = action;
    }

    public JMenuItem createMenuItem() {
        JMenuItem item = new JMenuItem(action);
        item.setText(label);
        return item;
    }
}

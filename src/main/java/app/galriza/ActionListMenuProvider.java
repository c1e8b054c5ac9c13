package app.galriza;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import app.menu.MenuProvider;

/**
 * The menu of a tool bar split button: an item for each of its actions, built each time it shows,
 * so the items follow the actions' names and enabled states.
 */
class ActionListMenuProvider implements MenuProvider {

    private final Action[] actions;

    ActionListMenuProvider(Action[] actions) {
        this.actions = actions;
    }

    public JPopupMenu getPopupMenu() {
        JPopupMenu popup = new JPopupMenu();
        for (Action action : actions) {
            popup.add(action);
        }
        return popup;
    }
}

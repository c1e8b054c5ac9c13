package app.ui.menu;

import javax.swing.event.MenuListener;

/**
 * A listener of a menu that knows the name of the menu it fills: the name is the start of the
 * keys of the items it adds.
 */
public abstract class NamedMenuListener implements MenuListener {

    private final String name;

    protected NamedMenuListener(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getMenuName() {
        return name;
    }

    /** Nothing to do when the menu closes, unless a subclass says otherwise. */
    public void menuDeselected(javax.swing.event.MenuEvent e) {
    }

    public void menuCanceled(javax.swing.event.MenuEvent e) {
    }
}

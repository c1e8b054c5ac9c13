package app.format.panel;

import javax.swing.JMenu;

/**
 * A submenu of choices that its builder fills item by item (the hidden lanes of a pool, the
 * stereotypes of an element); finishItems ends the filling.
 */
public class PropertyPanel extends JMenu {

    public PropertyPanel() {
        super();
    }

    public PropertyPanel(String title) {
        super(title);
    }

    /** Called once every item is in: a panel left without items can't be opened. */
    public void finishItems() {
        setEnabled(getItemCount() > 0);
    }
}

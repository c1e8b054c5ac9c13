package app.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * A toolbar button that opens a menu of its items below itself.
 */
public class PopupButton extends JButton {

    private final PopupItems items;

    public PopupButton(PopupItems items) {
        this.items = items;
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showMenu();
            }
        });
    }

    public PopupItems getItems() {
        return items;
    }

    /** Opens the menu of the shown items under the button. */
    public void showMenu() {
        JPopupMenu menu = new JPopupMenu();
        for (Action action : items.getActions()) {
            if (items.isVisible(action)) {
                menu.add(action);
            }
        }
        menu.show(this, 0, getHeight());
    }

    public boolean hasItems() {
        return hasVisibleItems();
    }

    public boolean canEnable() {
        return hasEnabledItems();
    }

    public boolean hasVisibleItems() {
        for (Action action : items.getActions()) {
            if (items.isVisible(action)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasEnabledItems() {
        for (Action action : items.getActions()) {
            if (items.isVisible(action) && action.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}

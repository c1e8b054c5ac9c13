/*
 * Refreshes an ActionMenu each time it is opened. A menu backed by a multi-value preference
 * re-runs its own invoke, which may rebuild its children. Any other menu asks each child that is
 * an ActionItem to refresh its model. Cancel and deselect do nothing.
 */
package app.menu6;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.model.MultiValuePreference;

class MenuRefreshListener implements MenuListener {
    final ActionMenu menu;

    MenuRefreshListener(ActionMenu menu) {
        this.menu = menu;
    }

    public void menuCanceled(MenuEvent e) {
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuSelected(MenuEvent e) {
        if (menu.model instanceof MultiValuePreference) {
            menu.invoke();
        } else {
            Component[] item = menu.getMenuComponents();
            for (int i = 0; i < item.length; i++) {
                if (item[i] instanceof ActionItem) {
                    ((ActionItem) item[i]).executeModel();
                }
            }
        }
    }
}

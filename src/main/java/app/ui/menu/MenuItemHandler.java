package app.ui.menu;

import java.awt.event.ActionEvent;

/**
 * What choosing a menu item that a builder added through a MenuContext does.
 */
public interface MenuItemHandler {

    void actionPerformed(ActionEvent event);
}

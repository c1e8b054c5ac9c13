/*
 * Builds a menu's items lazily the first time it is selected, then detaches itself so later
 * selections reuse the items already built.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.i18n.LanguageManager;

class MenuSelectListener implements MenuListener {
    
    final MenuBase owner;
    
    MenuSelectListener(MenuBase owner) {
        this.owner = owner;
    }

    public void menuSelected(MenuEvent event) {
        JMenu menu = (JMenu)event.getSource();
        
        menu.removeMenuListener(this);
        
        // Item texts come from the current LanguageManager instance.
        owner.buildItems(menu, LanguageManager.getInstance());
    }

    public void menuDeselected(MenuEvent evt) {
    }


    public void menuCanceled(MenuEvent evt) {
    }
}

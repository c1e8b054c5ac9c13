/*
 * Hands the first selection of the Show Called Element Name submenu to
 * CalledElementMenuBuilder.populateCalledElementMenu, passing itself so the builder can detach it.
 * Deselect and cancel do nothing.
 */
package app.ui.menu;

import javax.swing.event.MenuEvent;

class CalledElementMenuListener extends NamedMenuListener {
    
    final CalledElementMenuBuilder owner;
    
    CalledElementMenuListener(CalledElementMenuBuilder owner, String menuName) {
        super(menuName);
        this.owner = owner;
    }

    public void menuSelected(MenuEvent e) {
        owner.populateCalledElementMenu(e, CalledElementMenuListener.this, getMenuName());
    }

    @Override
    public void menuDeselected(MenuEvent e) {
    }

    @Override
    public void menuCanceled(MenuEvent e) {
    }
}

/*
 * Builds the context menu for business role figures: addOptionItems first attaches a lazily filled
 * Display Option submenu, then appends the inherited option items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class BusinessRoleDisplayMenu extends AbstractDisplayMenu {
    public BusinessRoleDisplayMenu(final ApplicationContext applicationContext) throws Exception {
        super(applicationContext);
    }

    @Override
    protected boolean addOptionItems(final JMenu menu, final String s) {
        new DisplayOptionMenuBuilder().addOptionMenu(new BusinessRoleDisplayOption(this), menu, s);
        super.addOptionItems(menu, s);
        return true;
    }
}

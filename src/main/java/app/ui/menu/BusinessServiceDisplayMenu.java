/*
 * Builds the context menu for business service figures: addOptionItems attaches the lazily filled
 * Display Option submenu before appending the inherited option items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class BusinessServiceDisplayMenu extends AbstractDisplayMenu {
    public BusinessServiceDisplayMenu(final ApplicationContext applicationContext) throws Exception {
        super(applicationContext);
    }

    @Override
    protected boolean addOptionItems(final JMenu menu, final String s) {
        new DisplayOptionMenuBuilder().addOptionMenu(new BusinessServiceDisplayOption(this), menu, s);
        super.addOptionItems(menu, s);
        return true;
    }
}

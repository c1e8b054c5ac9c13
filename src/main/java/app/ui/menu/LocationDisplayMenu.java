/*
 * Builds the context menu for location figures: addOptionItems attaches a lazily filled Display
 * Option submenu, then appends the inherited option items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class LocationDisplayMenu extends AbstractDisplayMenu {
    public LocationDisplayMenu(final ApplicationContext applicationContext) throws Exception {
        super(applicationContext);
    }

    @Override
    protected boolean addOptionItems(final JMenu menu, final String s) {
        new DisplayOptionMenuBuilder().addOptionMenu(new LocationDisplayOption(this), menu, s);
        super.addOptionItems(menu, s);
        return true;
    }
}

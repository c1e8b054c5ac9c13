/*
 * Builds the context menu for device figures: addOptionItems attaches a lazily filled Display
 * Option submenu, then adds the inherited option items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class DeviceDisplayMenu extends AbstractDisplayMenu {
    public DeviceDisplayMenu(final ApplicationContext applicationContext) throws Exception {
        super(applicationContext);
    }

    @Override
    protected boolean addOptionItems(final JMenu menu, final String s) {
        new DisplayOptionMenuBuilder().addOptionMenu(new DeviceDisplayOption(this), menu, s);
        super.addOptionItems(menu, s);
        return true;
    }
}

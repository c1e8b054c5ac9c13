/*
 * Builds the context menu for infrastructure function figures: addOptionItems attaches a lazily
 * filled Display Option submenu, then appends the option items inherited from AbstractDisplayMenu.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class InfrastructureFunctionDisplayMenu extends AbstractDisplayMenu {
    public InfrastructureFunctionDisplayMenu(final ApplicationContext applicationContext) throws Exception {
        super(applicationContext);
    }

    @Override
    protected boolean addOptionItems(final JMenu menu, final String s) {
        new DisplayOptionMenuBuilder().addOptionMenu(new InfrastructureFunctionDisplayOption(this), menu, s);
        super.addOptionItems(menu, s);
        return true;
    }
}

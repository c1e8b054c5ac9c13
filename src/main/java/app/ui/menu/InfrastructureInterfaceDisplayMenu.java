/*
 * Builds the context menu for infrastructure interface figures: addOptionItems attaches a lazily
 * filled Display Option submenu first, then appends the option items inherited from
 * AbstractDisplayMenu.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class InfrastructureInterfaceDisplayMenu extends AbstractDisplayMenu {
    public InfrastructureInterfaceDisplayMenu(final ApplicationContext applicationContext) throws Exception {
        super(applicationContext);
    }

    @Override
    protected boolean addOptionItems(final JMenu menu, final String s) {
        new DisplayOptionMenuBuilder().addOptionMenu(new InfrastructureInterfaceDisplayOption(this), menu, s);
        super.addOptionItems(menu, s);
        return true;
    }
}

package app.ui.menu;

import javax.swing.JMenu;

/**
 * Display menu for AlvoTor constraints, adding the display option submenu before inherited
 * items.
 */
public class AlvoTorConstraintDisplayMenu extends AbstractDisplayMenu {
    public AlvoTorConstraintDisplayMenu(final ApplicationContext applicationContext) throws Exception {
        super(applicationContext);
    }

    @Override
    protected boolean addOptionItems(final JMenu menu, final String s) {
        new DisplayOptionMenuBuilder().addOptionMenu(new AlvoTorConstraintDisplayOption(this), menu, s);
        super.addOptionItems(menu, s);
        return true;
    }
}

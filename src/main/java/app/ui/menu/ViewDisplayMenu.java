/*
 * A MenuBase subclass whose addItems override only delegates to MenuBase, so the menu holds the
 * inherited items alone.
 */
package app.ui.menu;

import app.i18n.LanguageManager;

import javax.swing.JMenu;

public class ViewDisplayMenu extends MenuBase {
    public ViewDisplayMenu(final ApplicationContext applicationContext) throws Exception {
        super(applicationContext);
    }

    @Override
    protected void addItems(final JMenu menu, final LanguageManager languageManager) {
        super.addItems(menu, languageManager);
    }
}

package app.ui.menu;

import app.i18n.LanguageManager;
import app.altalix.Icons;

import javax.swing.JMenu;

/**
 * Adds one display option submenu for a provider to a parent menu.
 */
class DisplayOptionMenuBuilder {
    void addOptionMenu(final DisplayOptionProvider displayOptionProvider, final JMenu menu, final String s) {
        final JMenu menu2 = displayOptionProvider.createMenu(displayOptionProvider.getOptionKey(), s, LanguageManager.getInstance().translate("Display Option"));
        menu.add(menu2);
        menu2.setIcon(Icons.DISPLAY_OPTION_ICON);
        // the items are filled in lazily the first time the menu opens
        menu2.addMenuListener(new DisplayOptionMenuListener2(this, displayOptionProvider, s));
    }
}

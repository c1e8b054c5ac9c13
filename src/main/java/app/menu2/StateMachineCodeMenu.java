/*
 * Builds the State Machine Code submenu with the reverse-code and generate-code actions, each only
 * when its configuration path exists, and keeps the added items so isEnabled can copy each
 * action's enabled state onto its item.
 */
package app.menu2;

import actions2.MnemonicMenu;
import app.config.ConfigManager;
import app.i18n.LanguageManager;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;

public class StateMachineCodeMenu extends MnemonicMenu {

    public StateMachineCodeMenu() {
        super(LanguageManager.getInstance().translate("State Machine Code"));
        setMenuMnemonic('A');
        ConfigManager config = ConfigManager.getInstance(true);

        ArrayList<JMenuItem> _menuEntries = new ArrayList<JMenuItem>();
        if (config.exists("Menu/Tools/Code Engineering/State Machine Code/Reverse Code")) {
            _menuEntries.add(new JMenuItem(new ReverseCodeAction()));
        }
        if (config.exists("Menu/Tools/Code Engineering/State Machine Code/Generate Code")) {
            _menuEntries.add(new JMenuItem(new GenerateCodeAction()));
        }

        Collection<JMenuItem> _items = new ArrayList<JMenuItem>();
        // Iterates an array copy of the entry list; a null entry would become a separator, while
        // non-null ones are added to the menu and remembered.
        for (JMenuItem item : _menuEntries.toArray(new JMenuItem[_menuEntries.size()])) {
            if (item != null) {
                _items.add(item);
                add(item);
            }
            else {
                addSeparator();
            }
        }
        // Holds zero to two items; with both paths absent the submenu is empty and isEnabled loops
        // over nothing.
        items = _items.toArray(new JMenuItem[_items.size()]);
    }
    private JMenuItem[] items = null;

    @Override
    public boolean isEnabled() {
        // Null-guarded because items is unset until the constructor body assigns it.
        int count = items == null ? 0 : items.length;
        for (int i = 0; i < count; i++) {
            items[i].setEnabled(items[i].getAction().isEnabled());
        }
        return super.isEnabled();
    }
}

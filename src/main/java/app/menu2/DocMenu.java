/*
 * Builds the Doc submenu with up to three generator actions, HTML, PDF and Word, each included
 * only when its configuration path exists, and keeps those items so isEnabled can sync their
 * enabled state with their actions.
 */
package app.menu2;

import actions2.MnemonicMenu;
import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;

public class DocMenu extends MnemonicMenu {

    public DocMenu() {
        super(LanguageManager.getInstance().translate("Doc"));
        setIcon(IconLoader.loadIcon("icons/toolbar/empty.gif"));
        setMenuMnemonic('D');
        ConfigManager config = ConfigManager.getInstance(true);
        ArrayList<JMenuItem> _menuEntries = new ArrayList<JMenuItem>();
        // Paths are checked independently; e.g. if only the HTML and Word paths exist the menu
        // holds two items and no PDF entry.
        if (config.exists("Menu/Tools/Doc/Generate HTML Doc")) {
            _menuEntries.add(new JMenuItem(new HtmlDocGenerateAction()));
        }
        if (config.exists("Menu/Tools/Doc/Generate PDF Doc")) {
            _menuEntries.add(new JMenuItem(new GeneratePdfDocAction()));
        }
        if (config.exists("Menu/Tools/Doc/Generate Word Doc")) {
            _menuEntries.add(new JMenuItem(new WordDocGenerateAction()));
        }

        Collection<JMenuItem> _items = new ArrayList<JMenuItem>();
        for (JMenuItem item : _menuEntries) {
            if (item != null) {
                _items.add(item);
                add(item);
            } else {
                addSeparator();
            }
        }
        // Snapshot of the items actually added; nothing is appended later, so isEnabled works on
        // exactly this set.
        items = _items.toArray(new JMenuItem[_items.size()]);
    }
    private JMenuItem[] items = null;

    @Override
    public boolean isEnabled() {
        // items may still be null if isEnabled runs before the constructor body assigns it.
        int count = items == null ? 0 : items.length;
        for (int i = 0; i < count; i++) {
            items[i].setEnabled(items[i].getAction().isEnabled());
        }
        return super.isEnabled();
    }
}

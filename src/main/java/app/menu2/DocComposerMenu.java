/*
 * Builds the Doc. Composer submenu from a fixed sequence of actions, where null placeholders in
 * the sequence become separators, and keeps the real items so isEnabled can refresh each one from
 * its action.
 */
package app.menu2;

import actions2.MnemonicMenu;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;

public class DocComposerMenu extends MnemonicMenu {

    public DocComposerMenu() {
        super(LanguageManager.getInstance().translate("Doc. Composer"));
        setIcon(IconLoader.loadIcon("icons/JALTATOR/toolbar/GenerateReport.png"));
        setMenuMnemonic('D');

        // Eight entries, two of them null, yield six menu items split into three groups by two
        // separators.
        ArrayList<JMenuItem> _menuEntries = new ArrayList<JMenuItem>();

        _menuEntries.add(new JMenuItem(new DocComposerAction2()));
        _menuEntries.add(null);
        _menuEntries.add(new JMenuItem(new ManageDocTemplatesAction2()));
        _menuEntries.add(new JMenuItem(new ManageTemplateXmlsAction2()));
        _menuEntries.add(new JMenuItem(new ManageStylesAction2()));
        _menuEntries.add(new JMenuItem(new ManageNumberingAction()));
        _menuEntries.add(null);
        _menuEntries.add(new JMenuItem(new SyncServerAction()));

        Collection<JMenuItem> _items = new ArrayList<JMenuItem>();
        for (JMenuItem item : _menuEntries) {
            if (item != null) {
                _items.add(item);
                add(item);
            } else {
                addSeparator();
            }
        }
        // items holds only the non-null entries, in menu order.
        items = _items.toArray(new JMenuItem[_items.size()]);
    }
    /**
     * Assigned by the constructor body; the null initializer runs before that body, and the null
     * check in isEnabled covers any call made before the assignment.
     */
    private JMenuItem[] items = null;

    @Override
    public boolean isEnabled() {
        // Each call pushes every item's enabled state from its action before answering with this
        // menu's own state.
        int count = items == null ? 0 : items.length;
        for (int i = 0; i < count; i++) {
            items[i].setEnabled(items[i].getAction().isEnabled());
        }
        return super.isEnabled();
    }
}

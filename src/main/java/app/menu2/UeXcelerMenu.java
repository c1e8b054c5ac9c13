/*
 * Top-level UeXceler menu whose listener is a DynamicMenuListener bound to this menu, plus static
 * helpers that turn an IdeAction tree into Swing menu items. addMenuEntry and buildSubMenu recurse
 * through child entries, mapping null entries to group breaks and then to separators. isEnabled
 * keeps the items in subItems in step with their submenus or actions before answering.
 */
package app.menu2;

import actions2.MnemonicMenu;
import app.i18n.Translator;
import app.ide.integration.IdeAction;
import app.collections2.SeparatedList;
import app.altalix.IconLoader;
import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class UeXcelerMenu extends MnemonicMenu {

    @Override
    public void menuSelectionChanged(boolean b) {
        super.menuSelectionChanged(b);
    }

    public UeXcelerMenu() {
        super(Translator.translate("UeXceler"));
        setIcon(IconLoader.loadIcon("icons/JALTATOR/toolbar/UeXceler/UeXceler18.png"));
        setMenuMnemonic('U');
        addMenuListener(new DynamicMenuListener(this));
    }

    /**
     * Package-visible and not assigned within this class; while it is null, isEnabled updates no
     * items.
     */
    JMenuItem[] subItems = null;

    @Override
    public boolean isEnabled() {
        if (subItems != null) {
            for (JMenuItem subItem : subItems) {
                // A submenu is enabled exactly when it has at least one component, e.g. a submenu
                // built from an entry with no children is disabled.
                if (subItem instanceof JMenu) {
                    Component[] subs = ((JMenu) subItem).getMenuComponents();
                    if (subs == null || subs.length == 0) {
                        subItem.setEnabled(false);
                    } else {
                        subItem.setEnabled(true);
                    }
                } else {
                    // Plain items mirror their action's enabled state; getAction is called
                    // directly on each.
                    subItem.setEnabled(subItem.getAction().isEnabled());
                }
            }
        }
        return super.isEnabled();
    }

    // a null entry starts a new separated group
    static void addMenuEntry(IdeAction menuEntry, SeparatedList<JMenuItem> menuItems) {
        if (menuEntry == null) {
            menuItems.startGroup();
            return;
        }
        // Toggle and all other non-menu types are wrapped the same way; the toggle label is
        // decided inside ConfigurableMenuAction.
        switch (menuEntry.getType()) {
            case Menu:
                menuItems.add(buildSubMenu(menuEntry));
                break;
            case Toggle:
                menuItems.add(new JMenuItem(new ConfigurableMenuAction(menuEntry)));
                break;
            default:
                menuItems.add(new JMenuItem(new ConfigurableMenuAction(menuEntry)));
        }
    }

    /**
     * Builds a MnemonicMenu for an entry; mnemonic and icon are applied only when present, and
     * children are added through addMenuEntry, which calls back here for nested menus, so any
     * depth is handled.
     */
    private static JMenu buildSubMenu(IdeAction menu) {
        MnemonicMenu mnemonicMenu = new MnemonicMenu(menu.getName());
        if (menu.getMnemonic() != null) {
            mnemonicMenu.setMenuMnemonic(menu.getMnemonic());
        }
        if (menu.getIcon() != null) {
            mnemonicMenu.setIcon(menu.getIcon());
        }
        SeparatedList<JMenuItem> menuItems = new SeparatedList<JMenuItem>();
        IdeAction[] children = menu.getChildren();
        if (children != null) {
            for (IdeAction child : children) {
                addMenuEntry(child, menuItems);
            }
        }
        // Null elements of the array mark group breaks and become separators.
        JMenuItem[] items = menuItems.toArray(new JMenuItem[menuItems.size()]);
        for (JMenuItem item : items) {
            if (item == null) {
                mnemonicMenu.addSeparator();
            } else {
                mnemonicMenu.add(item);
            }
        }
        return mnemonicMenu;
    }

}

/*
 * Element popup menu that, for a model explorer that is not lazily loaded and with modelling
 * enabled, puts a "Sub Diagrams" submenu ahead of the inherited special items. The submenu starts
 * empty; SubDiagramMenuListener2 runs SubDiagramCommand on it when it is first selected.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.JSeparator;

import app.config2.PlatformFlags;
import app.evneren.ModelExplorerTree;
import app.i18n.LanguageManager;
import app.ui.menu2.ElementPopupMenu;
import app.icons.MenuIcons;

public class SubDiagramMenu2 extends ElementPopupMenu
{
    @Override
    protected void addSpecialItems()
    {
        if (view instanceof ModelExplorerTree && !view.getLazyLoaded() && PlatformFlags.modelingEnabled)
        {
            addSubDiagramMenu();
        }
        super.addSpecialItems();
    }

    @Override
    protected void addMenuItems()
    {
        getSelectedDbTables();
        getSelectedNodeObjects();
        // Adds a separator only when the menu is empty or does not already end with one; if the
        // last component is a JSeparator, nothing is added.
        int count = getComponentCount();
        if (count == 0 || !(getComponent(count - 1) instanceof JSeparator))
        {
            addSeparator();
        }
    }

    private void addSubDiagramMenu()
    {
        // The submenu gets a separator of its own after it.
        JMenu menu = new JMenu(LanguageManager.getInstance().translate("Sub Diagrams"));
        menu.setIcon(MenuIcons.defaultIcon);
        menu.addMenuListener(new SubDiagramMenuListener2(this));
        add(menu);
        addSeparator();
    }
}

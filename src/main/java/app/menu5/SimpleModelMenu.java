/*
 * Element popup menu that adds modifier items, called with false, and the model submenu after the
 * table group, followed by glossary, node-object and extra items.
 */
package app.menu5;

import app.ui.menu2.ElementPopupMenu;

public class SimpleModelMenu extends ElementPopupMenu
{
    @Override
    protected void addMenuItems()
    {
        getSelectedDbTables();
        addModifierItems(false);
        addModelMenu();
        getSelectedGlossaries();
        getSelectedNodeObjects();
        addExtraItems();
        addSeparator();
    }
}

/*
 * Builds an element popup menu with an "Active" boolean item, bound to the key "active", set among
 * the inherited item groups, then extra items and a separator.
 */
package app.menu5;

import app.ui.menu2.ElementPopupMenu;

public class ActiveMenu2 extends ElementPopupMenu
{
    @Override
    protected void addMenuItems()
    {
        getSelectedDbTables();
        getSelectedResourceObjects();
        // Sits after the table and resource groups and before the glossary group.
        addBooleanItem("Active", "active");
        getSelectedGlossaries();
        getSelectedNodeObjects();
        addExtraItems();
        addSeparator();
    }
}

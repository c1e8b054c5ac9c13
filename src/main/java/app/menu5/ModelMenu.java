/*
 * Element popup menu with no items of its own: the inherited selection groups, then extra items
 * and a closing separator.
 */
package app.menu5;

import app.ui.menu2.ElementPopupMenu;

public class ModelMenu extends ElementPopupMenu
{
    @Override
    protected void addMenuItems()
    {
        getSelectedDbTables();
        getSelectedResourceObjects();
        getSelectedGlossaries();
        getSelectedNodeObjects();
        addExtraItems();
        addSeparator();
    }
}

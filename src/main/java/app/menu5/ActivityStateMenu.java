package app.menu5;

import app.ui.menu2.ElementPopupMenu;

/**
 * The ActivityStateMenu class displays a pop-up menu with the element's common
 * operations
 */

public class ActivityStateMenu extends ElementPopupMenu
{
    /**
     * Adds table and resource items, then the Active and Indirectly Instantiated toggles, then the
     * model menu, glossaries, node items and common items, in that order.
     */
    @Override
    protected void getSelectedClassPackages()
    {
        getSelectedDbTables();
        getSelectedResourceObjects();
        addBooleanItem("Active", "active");
        addBooleanItem("Indirectly Instantiated", "indirectlyInstantiated");
        addModelMenu();
        getSelectedGlossaries();
        getSelectedNodeObjects();
        addCommonItems();
        addSeparator();
    }
}

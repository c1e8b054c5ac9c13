package app.menu5;

import app.ui.menu2.ElementPopupMenu;

/**
 * The AbstractPropertyMenu class displays a pop-up menu with the element's common
 * operations
 */

public class AbstractPropertyMenu extends ElementPopupMenu
{
    /**
     * Adds database table items, then an "Abstract" toggle for the abstract property, ahead of
     * glossaries and the common items.
     */
    @Override
    protected void getSelectedClassPackages()
    {
        getSelectedDbTables();
        addBooleanItem("Abstract", "abstract");
        getSelectedGlossaries();
        getSelectedNodeObjects();
        addCommonItems();
        addSeparator();
    }
}

package app.menu5;

import app.ui.menu2.ElementPopupMenu;

/**
 * The CommonOptionsMenu class displays a pop-up menu with the element's common
 * operations
 */

public class CommonOptionsMenu extends ElementPopupMenu
{
    /**
     * Builds the smallest popup here: only node items, common items and a closing separator.
     */
    @Override
    protected void getSelectedClassPackages()
    {
        getSelectedNodeObjects();
        addCommonItems();
        addSeparator();
    }
}

package app.menu5;

import app.ui.menu2.ElementPopupMenu;

/**
 * The BaseOptionsMenu class displays a pop-up menu with the element's common
 * operations
 *
 * This differs from CommonOptionsMenu by also adding the glossaries.
 */

public class BaseOptionsMenu extends ElementPopupMenu
{
    /**
     * Builds the common popup and also adds the glossary items, which come before the node items.
     */
    @Override
    protected void getSelectedClassPackages()
    {
        getSelectedGlossaries();

        getSelectedNodeObjects();
        addCommonItems();

        addSeparator();
    }
}

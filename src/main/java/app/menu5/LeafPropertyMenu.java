package app.menu5;

import app.ui.menu2.ElementPopupMenu;

/**
 * The LeafPropertyMenu class displays a pop-up menu with the element's common
 * operations
 */

public class LeafPropertyMenu extends ElementPopupMenu
{
    /**
     * Like the abstract menu, but with a "Leaf" toggle and the model menu placed between it and
     * the glossaries.
     */
    @Override
    protected void getSelectedClassPackages()
    {
        getSelectedDbTables();

        addBooleanItem("Leaf", "leaf");

        addModelMenu();

        getSelectedGlossaries();

        getSelectedNodeObjects();
        addCommonItems();
        addSeparator();
    }
}

/*
 * Builds the popup menu description for an Activity element: a ContextMenuItem named "Activity"
 * and handled by "ModelPopupMenuProcessor", holding three boolean toggles for single execution,
 * read only and reentrant, appended in that order. The class holds no state, so every createMenu
 * call returns a newly built tree.
 */
package app.modeling.ui;

import app.menu.ContextMenuItem;
import app.menu.PropertyMenuItem;

public class ActivityPopupMenuProvider implements MenuContributor {
    public ActivityPopupMenuProvider() {
    }

    public ContextMenuItem createMenu() {
        ContextMenuItem menu = new ContextMenuItem("Activity", (String)null, "ModelPopupMenuProcessor");
        PropertyMenuItem singleExecutionItem = new PropertyMenuItem("singleExecution", "BooleanPropertyMenuItem");
        // Each item gets its component type twice, once in the constructor and again through
        // setComponentType, and its key is set to null explicitly.
        singleExecutionItem.setKey((String)null);
        singleExecutionItem.setComponentType("BooleanPropertyMenuItem");
        singleExecutionItem.setLabel("Single Execution");
        menu.addItem(singleExecutionItem);
        PropertyMenuItem readOnlyItem = new PropertyMenuItem("readOnly", "BooleanPropertyMenuItem");
        readOnlyItem.setKey((String)null);
        readOnlyItem.setComponentType("BooleanPropertyMenuItem");
        readOnlyItem.setLabel("Read Only");
        menu.addItem(readOnlyItem);
        PropertyMenuItem reentrantItem = new PropertyMenuItem("reentrant", "BooleanPropertyMenuItem");
        reentrantItem.setKey((String)null);
        reentrantItem.setComponentType("BooleanPropertyMenuItem");
        reentrantItem.setLabel("Reentrant");
        menu.addItem(reentrantItem);
        return menu;
    }
}

/*
 * Builds the popup menu for an OutputPin element with the same three items as the ObjectNode menu:
 * visibility, must isolate and leaf. They sit under a ContextMenuItem named "OutputPin" and
 * handled by "ModelPopupMenuProcessor". A new tree is created on every createMenu call.
 */
package app.modeling.ui;

import app.menu.ContextMenuItem;
import app.menu.PropertyMenuItem;

public class OutputPinPopupMenuProvider implements MenuContributor {
    public OutputPinPopupMenuProvider() {
    }

    public ContextMenuItem createMenu() {
        ContextMenuItem menu = new ContextMenuItem("OutputPin", (String)null, "ModelPopupMenuProcessor");
        PropertyMenuItem visibilityItem = new PropertyMenuItem("visibility", "VisibilityPropertyMenuItem");
        visibilityItem.setKey((String)null);
        visibilityItem.setComponentType("VisibilityPropertyMenuItem");
        visibilityItem.setLabel("Visibility");
        menu.addItem(visibilityItem);
        // Both flags use BooleanPropertyMenuItem, set in the constructor and again through
        // setComponentType, with a null key.
        PropertyMenuItem mustIsolateItem = new PropertyMenuItem("mustIsolate", "BooleanPropertyMenuItem");
        mustIsolateItem.setKey((String)null);
        mustIsolateItem.setComponentType("BooleanPropertyMenuItem");
        mustIsolateItem.setLabel("Must Isolate");
        menu.addItem(mustIsolateItem);
        PropertyMenuItem leafItem = new PropertyMenuItem("leaf", "BooleanPropertyMenuItem");
        leafItem.setKey((String)null);
        leafItem.setComponentType("BooleanPropertyMenuItem");
        leafItem.setLabel("Leaf");
        menu.addItem(leafItem);
        return menu;
    }
}

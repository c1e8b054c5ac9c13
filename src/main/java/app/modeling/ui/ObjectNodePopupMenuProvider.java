/*
 * Describes the popup menu for an ObjectNode element: a ContextMenuItem named "ObjectNode" and
 * handled by "ModelPopupMenuProcessor", with a visibility selector followed by must-isolate and
 * leaf toggles. Nothing is cached, so every createMenu call assembles new item objects.
 */
package app.modeling.ui;

import app.menu.ContextMenuItem;
import app.menu.PropertyMenuItem;

public class ObjectNodePopupMenuProvider implements MenuContributor {
    public ObjectNodePopupMenuProvider() {
    }

    public ContextMenuItem createMenu() {
        ContextMenuItem menu = new ContextMenuItem("ObjectNode", (String)null, "ModelPopupMenuProcessor");
        // Visibility uses its own VisibilityPropertyMenuItem type, while the two flags after it
        // share BooleanPropertyMenuItem; every item repeats its type through setComponentType and
        // has a null key.
        PropertyMenuItem visibilityItem = new PropertyMenuItem("visibility", "VisibilityPropertyMenuItem");
        visibilityItem.setKey((String)null);
        visibilityItem.setComponentType("VisibilityPropertyMenuItem");
        visibilityItem.setLabel("Visibility");
        menu.addItem(visibilityItem);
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

package app.menu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A popup menu item that edits one model property: the property's name, the class name of the
 * menu item that edits it (such as "BooleanPropertyMenuItem"), its label, and the attributes that
 * item reads (such as the "items" of a selection).
 */
public class PropertyMenuItem {
    private final String property;
    private String itemClass;
    private String label;
    private String tooltip;
    private String key;
    private String icon;
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    private final List<PropertyMenuItem> children = new ArrayList<PropertyMenuItem>();

    public PropertyMenuItem(String property, String itemClass) {
        this.property = property;
        this.itemClass = itemClass;
    }

    /** The class name of the menu item that edits the property. */
    public void setItemClass(String itemClass) {
        this.itemClass = itemClass;
    }

    public void setComponentType(String itemClass) {
        setItemClass(itemClass);
    }

    public void setEditorType(String itemClass) {
        setItemClass(itemClass);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** The icon's resource name. */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void addChild(PropertyMenuItem child) {
        children.add(child);
    }

}

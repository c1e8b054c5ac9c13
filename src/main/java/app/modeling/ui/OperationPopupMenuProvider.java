/*
 * Assembles the popup menu for an Operation element from five property items, added in this order:
 * visibility, scope, type modifier, abstract and query. They go into a ContextMenuItem handled by
 * "ModelPopupMenuProcessor". Each call to createMenu builds the whole tree anew and keeps no
 * reference to it.
 */
package app.modeling.ui;

import app.menu.ContextMenuItem;
import app.menu.PropertyMenuItem;

public class OperationPopupMenuProvider implements MenuContributor {
    public OperationPopupMenuProvider() {
    }

    public ContextMenuItem createMenu() {
        // Unlike the Activity, ObjectNode and OutputPin menus, the element name goes in the second
        // constructor argument and the first is null.
        ContextMenuItem menu = new ContextMenuItem((String)null, "Operation", "ModelPopupMenuProcessor");
        PropertyMenuItem visibilityItem = new PropertyMenuItem("visibility", "VisibilityPropertyMenuItem");
        visibilityItem.setKey((String)null);
        visibilityItem.setComponentType("VisibilityPropertyMenuItem");
        visibilityItem.setLabel("Visibility");
        menu.addItem(visibilityItem);
        // Scope and type modifier have their own component types, StringSelectionPropertyMenuItem
        // and TypeModifierMenuItem; only abstract and query are boolean toggles.
        PropertyMenuItem scopeItem = new PropertyMenuItem("scope", "StringSelectionPropertyMenuItem");
        scopeItem.setKey((String)null);
        scopeItem.setComponentType("StringSelectionPropertyMenuItem");
        scopeItem.setLabel("Scope");
        menu.addItem(scopeItem);
        PropertyMenuItem typeModifierItem = new PropertyMenuItem("typeModifier", "TypeModifierMenuItem");
        typeModifierItem.setKey((String)null);
        typeModifierItem.setComponentType("TypeModifierMenuItem");
        typeModifierItem.setLabel("Type Modifier");
        menu.addItem(typeModifierItem);
        PropertyMenuItem abstractItem = new PropertyMenuItem("abstract", "BooleanPropertyMenuItem");
        abstractItem.setKey((String)null);
        abstractItem.setComponentType("BooleanPropertyMenuItem");
        abstractItem.setLabel("Abstract");
        menu.addItem(abstractItem);
        PropertyMenuItem queryItem = new PropertyMenuItem("query", "BooleanPropertyMenuItem");
        queryItem.setKey((String)null);
        queryItem.setComponentType("BooleanPropertyMenuItem");
        queryItem.setLabel("Query");
        menu.addItem(queryItem);
        return menu;
    }
}

/*
 * Keeps an ordered, Vector-backed list of editor panes with no null or duplicate entries, found by
 * index, equality or form name.
 */
package app.dependents;

import java.util.Vector;

public class NamedItemList implements NamedItemContainer{
    private Vector items;
    public NamedItemList() {
        items = new Vector();
    }

    /**
     * Returns a new array copy, so callers may loop over it while the list changes.
     */
    public EditorPane[] getItems() {
        EditorPane[] listItems = new EditorPane[items.size()];
        items.toArray(listItems);

        return listItems;
    }

    /**
     * Linear search for the first pane whose form name equals name; null for a null name or no
     * match.
     */
    public EditorPane getItemByName(String name) {
        EditorPane item = null;

        if(name != null) {
            EditorPane[] listItems = getItems();
            int nItems = listItems.length;
            for(int i = 0; item == null && i < nItems ; i++) {
                EditorPane tmpItem = listItems[i];
                String itemName = tmpItem.getFormName();
                if(name.equals(itemName)) {
                    item = tmpItem;
                }
            }
        }
        return item;
    }

    public boolean addItem(EditorPane item) {
        boolean added = false;

        // Null and already present panes (by equals) are refused, and false is returned.
        if(!items.contains(item) && item != null) {
            items.add(item);
            added = true;
        }
        return added;
    }
    public void removeItem(EditorPane item) {
        items.remove(item);
    }

    public void removeItemAt(int index) {
        // Fetches the pane, then removes it by equality; an index out of range throws from
        // Vector.get.
        removeItem(getItemAt(index));
    }
    public int size() {
        return items.size();
    }
    public EditorPane getItemAt(int index) {
        return (EditorPane) items.get(index);
    }

    public int indexOf(EditorPane item) {
        return items.indexOf(item);
    }

    public void removeAll() {
        EditorPane[] editors = getItems();
        int len = editors.length;

        if(len > 0) {
            // Removes through a snapshot, from last to first.
            for(int i = len - 1; i >= 0 ;i--) {
                removeItem(editors[i]);
            }
        }
    }
}

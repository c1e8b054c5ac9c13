/*
 * Tracks recently chosen new diagram type strings and stores them as XML; adding a new type while
 * three are held evicts the oldest. Add, remove and load change a Stack and mark it dirty. The
 * count and array getters, and writeTo, go through the refresh method so they see a cached array
 * matching the stack. Each add fires the added event, and a remove fires only when it found the
 * entry.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

public class RecentNewDiagramTypeHistory extends XmlBoundBean {

    public static final String newDiagramTypeAddedEvent = "RecentNewDiagramTypeAdded";
    public static final String newDiagramTypeRemovedEvent = "RecentNewDiagramTypeRemoved";

    private Stack newDiagramTypes = new Stack();
    private String[] newDiagramTypeArray = null;
    /**
     * Initially true, so even before any add the getters return an empty array.
     */
    private boolean newDiagramTypesDirty = true;

    /**
     * Example with A, B, C stored: adding D removes A at index 0, giving B, C, D; adding B instead
     * gives A, C, B.
     */
    public void addNewDiagramType(String s) {
        boolean modified = false;
        if (newDiagramTypes.contains(s)) {
            newDiagramTypes.remove(s);
        }
        else
            if (newDiagramTypes.size() == 3) {
                newDiagramTypes.remove(0);
            }
        newDiagramTypes.push(s);
        newDiagramTypesDirty = true;
        modified = true;
        if (modified)
            firePropertyChange(newDiagramTypeAddedEvent, null, s);
    }

    public void removeNewDiagramType(String s) {
        boolean modified = false;
        if (newDiagramTypes.remove(s)) {
            newDiagramTypesDirty = true;
            modified = true;
        }
        if (modified)
            firePropertyChange(newDiagramTypeRemovedEvent, s, null);
    }

    public boolean hasNewDiagramType(String s) {
        refreshNewDiagramTypes();
        return newDiagramTypes.contains(s);
    }

    public int getNewDiagramTypeCount() {
        refreshNewDiagramTypes();
        return (newDiagramTypeArray == null ? 0 : newDiagramTypeArray.length);
    }

    public String[] getNewDiagramTypes() {
        refreshNewDiagramTypes();
        // Hands out the cached array itself, so the same instance comes back until the next
        // change.
        return newDiagramTypeArray;
    }

    private void refreshNewDiagramTypes() {
        if (newDiagramTypesDirty) {
            newDiagramTypesDirty = false;
            newDiagramTypeArray = new String[newDiagramTypes.size()];
            newDiagramTypes.toArray(newDiagramTypeArray);
        }
    }

    @Override
    public void writeTo(XmlElement xe) {
        XmlElement e1 = xe.addChild("RecentNewDiagramType");
        refreshNewDiagramTypes();
        String[] a = newDiagramTypeArray;
        int n = (a == null ? 0 : a.length);
        for (int i = 0; i < n; i++) {
            String s = a[i];
            XmlElement e2 = e1.addChild("content");
            e2.setAttribute("value", s);
        }
    }

    @Override
    public void readFrom(XmlElement xe) {
        // Only the first RecentNewDiagramType child is read, and each content child below it
        // contributes one entry.
        XmlElement e = xe.getChild("RecentNewDiagramType", 0);
        if (e != null) {
            Iterator e1 = e.getChildren("content");
            if ((e1 != null) && (e1.hasNext())) {
                while (e1.hasNext()) {
                    String s = null;
                    XmlElement e2 = (XmlElement) e1.next();
                    if (e2 != null)
                        s = e2.getAttribute("value", (String) null);
                    // When an element is null, s stays null and a null entry is still stored.
                    newDiagramTypes.add(s);
                }
                newDiagramTypesDirty = true;
            }
        }
    }
}

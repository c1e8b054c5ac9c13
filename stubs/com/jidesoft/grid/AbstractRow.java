// Stand-in for the commercial JIDE grid's AbstractRow (no registry serves it): a leaf row with a
// parent, read-only unless a subclass says otherwise.
package com.jidesoft.grid;

import java.util.List;

public abstract class AbstractRow implements Row {

    protected Row _parent;

    public void setValueAt(Object value, int column) {
    }

    public boolean isCellEditable(int column) {
        return false;
    }

    public Class<?> getCellClassAt(int column) {
        return null;
    }

    public EditorContext getEditorContextAt(int column) {
        return null;
    }

    public Row getParent() {
        return _parent;
    }

    public void setParent(Row parent) {
        this._parent = parent;
    }

    public List<?> getChildren() {
        return null;
    }

    public boolean hasChildren() {
        List<?> children = getChildren();
        return children != null && !children.isEmpty();
    }

    public boolean isLeaf() {
        return !hasChildren();
    }

    public boolean isExpanded() {
        return false;
    }

    public void setExpanded(boolean expanded) {
    }

    /** Depth below the top rows: 0 for a top row. */
    public int getLevel() {
        int level = 0;
        for (Row r = getParent(); r != null; r = r.getParent()) {
            level++;
        }
        return level;
    }
}

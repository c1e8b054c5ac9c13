// Stand-in for the commercial JIDE grid's AbstractExpandableRow (no registry serves it): a row that
// holds child rows and can be expanded to show them.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableRow extends AbstractRow {

    protected boolean _expanded;
    private List<Row> children;

    @Override
    public List<?> getChildren() {
        return children;
    }

    @SuppressWarnings("unchecked")
    public void setChildren(List<?> rows) {
        children = rows == null ? null : new ArrayList<>((List<Row>) rows);
        if (children != null) {
            for (Row r : children) {
                r.setParent(this);
            }
        }
    }

    public Row addChild(Row row) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(row);
        row.setParent(this);
        return row;
    }

    public void removeChild(Row row) {
        if (children != null && children.remove(row)) {
            row.setParent(null);
        }
    }

    public void removeAllChildren() {
        if (children != null) {
            for (Row r : children) {
                r.setParent(null);
            }
            children.clear();
        }
    }

    public int getChildrenCount() {
        return children == null ? 0 : children.size();
    }

    public Row getChildAt(int index) {
        return children.get(index);
    }

    public int getChildIndex(Row row) {
        return children == null ? -1 : children.indexOf(row);
    }

    @Override
    public boolean isExpanded() {
        return _expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        _expanded = expanded;
    }

    public boolean isExpandable() {
        return hasChildren();
    }
}

// Stand-in for the commercial JIDE grid's PropertyTableModel (no registry serves it): the two-column
// (name, value) tree model of a PropertyTable. Order 0 groups the properties under their category,
// order 1 sorts them by display name, order 2 keeps the order they were given in.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertyTableModel<T extends Property> extends TreeTableModel<Property> {

    public static final int CATEGORIZED = 0;
    public static final int SORTED = 1;
    public static final int UNSORTED = 2;

    private List<T> properties = new ArrayList<>();
    private int order = CATEGORIZED;

    public PropertyTableModel() {
    }

    public PropertyTableModel(List<T> properties) {
        buildRows(properties);
        flattenRows();
    }

    public List<T> getProperties() {
        return properties;
    }

    /** The properties as given, in their order; a change to this list shows at the next refresh. */
    public List<T> getOriginalProperties() {
        return properties;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
        refresh();
    }

    /**
     * Takes these properties as the model's and makes its top rows from them in the current order;
     * returns those top rows.
     */
    @SuppressWarnings("unchecked")
    public List buildRows(List rows) {
        properties = rows == null ? new ArrayList<>() : new ArrayList<>((List<T>) rows);
        List<Property> top = new ArrayList<>();
        if (order == CATEGORIZED) {
            Map<String, CategoryRow> categories = new LinkedHashMap<>();
            for (T p : properties) {
                if (p.getCategory() == null || p.getCategory().isEmpty()) {
                    top.add(p);
                } else {
                    CategoryRow c = categories.get(p.getCategory());
                    if (c == null) {
                        c = new CategoryRow(p.getCategory());
                        categories.put(p.getCategory(), c);
                        top.add(c);
                    }
                    c.addChild(p);
                }
            }
        } else {
            top.addAll(properties);
            if (order == SORTED) {
                top.sort(Comparator.comparing(Property::getDisplayName,
                        Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER)));
            }
        }
        setOriginalRows(top);
        return top;
    }

    @Override
    public void refresh() {
        buildRows(properties);
        flattenRows();
    }

    public Property getPropertyAt(int rowIndex) {
        Row row = getRowAt(rowIndex);
        return row instanceof Property ? (Property) row : null;
    }

    /** The first property, at any depth, with this name; null if none. */
    public Property getProperty(String name) {
        for (T p : properties) {
            Property found = find(p, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Property find(Property p, String name) {
        if (name != null && name.equals(p.getName())) {
            return p;
        }
        if (p.getChildren() != null) {
            for (Object c : p.getChildren()) {
                if (c instanceof Property) {
                    Property found = find((Property) c, name);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? "Property" : "Value";
    }

    /** The heading row of one category; shows its name and has no value. */
    static final class CategoryRow extends Property {

        CategoryRow(String category) {
            super(category, category, String.class, category, null, null);
            _expanded = true;
        }

        @Override
        public boolean isCellEditable(int column) {
            return false;
        }

        @Override
        public Object getValue() {
            return null;
        }

        @Override
        public void setValue(Object value) {
        }
    }
}

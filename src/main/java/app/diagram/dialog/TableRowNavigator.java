/*
 * Adapts KeyNavigableTable to TypeAheadSelector by using boxed row indices as the items. Selecting
 * an item selects and scrolls to that row, and an item's text is the name of the NamedItem shown
 * in that row. The index array is cached and rebuilt only when the row count changes.
 */
package app.diagram.dialog;

/**
 * A simple type-ahead row selector for the table.
 */
class TableRowNavigator extends TypeAheadSelector {
    
    /**
     * The cache is keyed only on the row count; reusing it when the content changes is sound
     * because it holds indices, not row values.
     */
    private int cachedRowCount = 0;
    private Object[] cachedRows = null;
    
    final KeyNavigableTable table;

    TableRowNavigator(final KeyNavigableTable table) {
        super();

        this.table = table;
    }

    @Override
    protected void selectItem(final Object item) {
        int row = ((Integer) item).intValue();

        table.selectRow(row);
    }

    @Override
    protected Object getSelectedItem() {
        int selected = table.getSelectedRow();

        // A selected row of -1 (nothing selected) is reported as null.
        return selected >= 0 ? Integer.valueOf(selected) : null;
    }

    @Override
    protected Object[] getItems() {
        Object[] rows = null;
        
        int liveRows = table.getRowCount();
        if (liveRows > 0) {
            // If cached rows then reuse.
            if (cachedRowCount == liveRows) {
                rows = cachedRows;
            } else {
                rows = new Object[liveRows];
                for (int i = 0; i < liveRows; ++i) {
                    rows[i] = Integer.valueOf(i);
                }
                
                cachedRowCount = liveRows;
                cachedRows = rows;
            }
        }
        
        // An empty table yields null rather than an empty array, and the cache is left untouched.
        return rows;
    }

    @Override
    protected String getItemText(final Object item) {
        String text = null;
        
        Object value = table.getModel().getValueAt(((Integer) item).intValue(), table.FIRST_ROW);
        // Only NamedItem values give text; other values return null and cannot be matched.
        if (value instanceof NamedItem) {
            text = ((NamedItem) value).getName();
        }
        
        return text;
    }
}

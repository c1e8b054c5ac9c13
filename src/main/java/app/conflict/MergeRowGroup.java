/*
 * Merges several rows into one table row. The name comes from the first row, while the label and
 * each value column are the members' entries joined with a comma and a space. getElement returns
 * every member's element as an Object[], which MergeTablePanel.getSelectedValues flattens back
 * into individual elements.
 */
package app.conflict;

class MergeRowGroup implements MergeRow {
    /**
     * Must hold at least one row, since getName reads index 0.
     */
    private final MergeRow[] rows;
    final MergeTablePanel panel;

    public MergeRowGroup(MergeTablePanel panel, MergeRow[] rows) {
        this.panel = panel;
        this.rows = rows;
    }

    public String getName() {
        return rows[0].getName();
    }

    /**
     * Labels go through joinValues, so a null label becomes an empty entry; labels "X" and null
     * give "X, ".
     */
    public String getLabel() {
        int count = rows.length;
        String[] array = new String[count];
        for (int n = 0; n < count; n++) {
            MergeRow row = rows[n];
            array[n] = row.getLabel();
        }
        return joinValues(array);
    }

    public Object getCurrentValue() {
        int count = rows.length;
        Object[] array = new Object[count];
        for (int n = 0; n < count; n++) {
            MergeRow row = rows[n];
            array[n] = row.getCurrentValue();
        }
        return joinValues(array);
    }

    public Object getOriginalValue() {
        int count = rows.length;
        Object[] array = new Object[count];
        for (int n = 0; n < count; n++) {
            MergeRow row = rows[n];
            array[n] = row.getOriginalValue();
        }
        return joinValues(array);
    }

    public Object getConflictValue() {
        int count = rows.length;
        Object[] array = new Object[count];
        for (int n = 0; n < count; n++) {
            MergeRow row = rows[n];
            array[n] = row.getConflictValue();
        }
        return joinValues(array);
    }

    private String joinStrings(String[] labels) {
        String result = null;
        for (int n = 0; n < labels.length; n++) {
            String label = labels[n];
            if (label != null) {
                if (result == null)
                    result = label;
                else
                    result = result + " ," + label;
            }
        }
        return result;
    }

    /**
     * Null entries become empty strings and are still separated, so 10, null, 5 gives "10, , 5".
     * An empty array returns null.
     */
    private String joinValues(Object[] labels) {
        String result = null;
        for (int n = 0; n < labels.length; n++) {
            Object value = labels[n];
            if (value == null)
                value = "";
            if (result == null)
                result = value.toString();
            else
                result = result + ", " + value.toString();
        }
        return result;
    }

    /**
     * Returned as an array so the selection code can tell a group from a single row and expand it.
     */
    public Object getElement() {
        int count = rows.length;
        Object[] array = new Object[count];
        for (int n = 0; n < count; n++) {
            MergeRow row = rows[n];
            array[n] = row.getElement();
        }
        return array;
    }
}

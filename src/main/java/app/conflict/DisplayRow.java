/*
 * Holds a mutable merge-table row whose cells are plain fields: the constructor fixes the backing
 * element and the name, while the label and the three values stay null until their setters are
 * called.
 */
package app.conflict;

class DisplayRow implements MergeRow {

    private Object element;
    private String name;
    /**
     * Null unless setLabel is called; MergeTableModel shows it in the Property column.
     */
    private String label;
    /**
     * These three feed the Current, Original and Conflict Value columns and start out as null.
     */
    private Object currentValue;
    private Object originalValue;
    private Object conflictValue;
    final MergeTablePanel panel;

    public DisplayRow(MergeTablePanel panel, Object element, String name) {
        this.panel = panel;
        this.element = element;
        this.name = name;
    }

    public Object getElement() {
        return element;
    }

    public void setElement(Object element) {
        this.element = element;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }

    public Object getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(Object originalValue) {
        this.originalValue = originalValue;
    }

    public Object getConflictValue() {
        return conflictValue;
    }

    public void setConflictValue(Object conflictValue) {
        this.conflictValue = conflictValue;
    }
}

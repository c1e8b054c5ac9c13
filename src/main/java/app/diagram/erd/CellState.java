/*
 * Holds mutable view state for a cell tied to a ColumnRenderer: a selection flag that starts
 * false, and a label that stays null until setLabel is called.
 */
package app.diagram.erd;

public class CellState {

    private boolean selected;
    private String label;
    final ColumnRenderer owner;

    CellState(ColumnRenderer owner) {
        this.owner = owner;
        selected = false;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}

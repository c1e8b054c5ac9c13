/*
 * Snapshot of a table's selected elements plus three independent flags, editable, expanded and
 * active, that callers set and read. One constructor takes the elements as given; the other reads
 * the selected rows once, so later selection changes are not reflected.
 */
package app.actor.table;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;

import app.model.ActorNode2;
import app.model.ModelElement3;

/**
 * Encapsulates the selection of a table.
 */
public class TableSelection {

    /** The table. */
    private JTable table;

    /** Selection. */
    private ModelElement3[] selection;

    /**
     * Defaults are editable true, expanded and active false.
     */
    private boolean editable = true;

    private boolean expanded = false;

    private boolean active = false;

    /**
     * Creates a new TableSelection.
     *
     * @param table the table.
     * @param selection selection.
     */
    public TableSelection(JTable table, ModelElement3[] selection) {
        this.table = table;
        this.selection = selection;
    }

    /**
     * Requires the table model to be an ActorTableModel2; rows whose actor node is null are
     * dropped, so the array can be shorter than the row selection.
     */
    public TableSelection(JTable table) {
        this.table = table;

        Collection sel = new ArrayList();

        int[] rows = table.getSelectedRows();
        if (rows != null) {
            ActorTableModel2 model = ((ActorTableModel2) table.getModel());
            for (int i : rows) {
                ActorNode2 target = model.getRow(i).getActorNode();
                if (target != null) {
                    sel.add(target);
                }
            }
        }
        // The array's runtime type is ActorNode2[], so storing another ModelElement3 subtype into
        // it throws ArrayStoreException.
        selection = (ModelElement3[]) sel.toArray(new ActorNode2[sel.size()]);
    }

    /**
     * Returns the table.
     *
     * @return the table.
     */
    public JTable getTable() {
        return table;
    }

    /**
     * Returns the selected elements.
     *
     * @return the selected elements.
     */
    public ModelElement3[] getSelection() {
        return selection;
    }

    public void setEditable(boolean b) {
        editable = b;
    }
    public boolean isEditable() {
        return editable;
    }

    public void setExpanded(boolean b) {
        expanded = b;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    public boolean isActive() {
        return active;
    }

}

/*
 * Table model for the delete dialog: each row is one model element, with columns for the element,
 * its parent and an editable delete checkbox. The checkbox state lives in a boolean array parallel
 * to the element array. A map from element to row index lets icons ask whether any element,
 * including an ancestor, is ticked. Every change fires a full data change so all cells, including
 * crosses on descendants, repaint.
 */
package app.xmi.ui;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import app.model.ModelElement3;
import app.i18n.LanguageManager;

class ModelDeleteTableModel extends AbstractTableModel {

    /**
     * Column indexes shared by getValueAt, getColumnName and the editing methods.
     */
    private static final int MODEL_COLUMN = 0;
    private static final int PARENT_COLUMN = 1;
    private static final int DELETE_COLUMN = 2;

    ModelElement3[] models;

    private boolean[] selected;

    /**
     * If an element appears twice, the later index overwrites the earlier, so lookup by element
     * reports the last such row.
     */
    private Map indexByModel;

    public ModelDeleteTableModel(ModelElement3[] models) {
        
        this.models = models;
        // The array must be non-null; its length fixes the row count for the model's life.
        int count = models.length;
        selected = new boolean[count];

        indexByModel = new HashMap();
        for (int i = 0; i < count; i++) {
            indexByModel.put(models[i], new Integer(i));
        }
    }

    @Override
    public Class getColumnClass(int column) {
        // Returning Boolean lets JTable use its default checkbox renderer and editor for the
        // delete column.
        if (column == DELETE_COLUMN) {
            return Boolean.class;
        } else {
            return ModelElement3.class;
        }
    }

    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case MODEL_COLUMN: {
            return LanguageManager.getInstance().translate("Model");
        }
        case PARENT_COLUMN: {
            return LanguageManager.getInstance().translate("Parent");
        }
        case DELETE_COLUMN: {
            return LanguageManager.getInstance().translate("Delete?");
        }
        }

        // Any column outside 0 to 2 gets a null name.
        return null;
    }

    public int getRowCount() {
        return models.length;
    }

    public Object getValueAt(int row, int column) {
        ModelElement3 me = models[row];

        switch (column) {
        case MODEL_COLUMN: {
            return me;
        }
        case PARENT_COLUMN: {
            return me.getParent();
        }
        case DELETE_COLUMN: {
            return new Boolean(selected[row]);
        }
        }

        return null;
    }

    @Override
    public boolean isCellEditable(int r, int c) {
        // Only the delete checkbox column is editable.
        return c == DELETE_COLUMN;
    }

    @Override
    public void setValueAt(Object value, int r, int c) {
        if(c == DELETE_COLUMN) {
            selected[r] = ((Boolean)value).booleanValue();
            // A full data change rather than one cell update, because ticking one row can change
            // the cross on other rows below it.
            fireTableDataChanged();
        }
    }

    public boolean isSelected(int index) {
        return selected[index];
    }

    /**
     * Elements that are not rows, or null, report false.
     */
    public boolean isSelected(ModelElement3 me) {
        Integer idx = (Integer) indexByModel.get(me);
        if(idx != null) {
            return selected[idx.intValue()];
        }
        return false;
    }

    public void setAllSelected(boolean value) {
        int l = selected.length;
        for(int i = 0; i < l; ++i)
            selected[i] = value;
        fireTableDataChanged();
    }

    public void toggleAll() {
        int l = selected.length;
        for(int i = 0; i < l; ++i)
            selected[i] = !selected[i];
        fireTableDataChanged();
    }

}

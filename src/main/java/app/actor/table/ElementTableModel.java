package app.actor.table;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.model.ModelElement4;
import app.text.TextUtils;

/**
 * A table model wrapping an array of ModelElement4 instances.
 * Supports a single "Name" column.
 * 
 */
public class ElementTableModel extends AbstractTableModel {

    /**
     * May be null, which counts as 0 rows; getElement and getValueAt then throw.
     */
    private ModelElement4[] elements;
    private static final int NAME_COLUMN = 0;

    /**
     * Sets the elements in the model.
     * @param elements the array of model elements.
     */
    public void setElements(ModelElement4[] elements) {
        this.elements = elements;
    }

    /**
     * Returns the element at the given row.
     * @param rowIndex the row index.
     * @return the model element.
     */
    public ModelElement4 getElement(int rowIndex) {
        // No bounds check: an index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
        return elements[rowIndex];
    }


    public int getRowCount() {
        return elements == null ? 0 : elements.length;
    }


    public int getColumnCount() {
        return 1;
    }


    @Override
    public String getColumnName(int columnIndex) {
        // Every column has the same translated title.
        return LanguageManager.getInstance().translate("Name");
    }


    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // String makes the zebra renderer, registered for String by TableStyler, apply.
        return String.class;
    }


    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }


    public Object getValueAt(int rowIndex, int columnIndex) {
        // Shows the element's nickname after TextUtils.clean.
        return TextUtils.clean(elements[rowIndex].getNickname());
    }


    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Cells are read-only
    }

}

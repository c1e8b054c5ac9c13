// Stand-in for the commercial JIDE grid's PropertyTable (no registry serves it): a TreeTable over a
// PropertyTableModel: name in the first column, value in the second, the value edited and drawn by
// what CellEditorManager and CellRendererManager hold for the property's value class and context.
package com.jidesoft.grid;

import javax.swing.table.TableModel;

public class PropertyTable extends TreeTable {

    public PropertyTable() {
        this(new PropertyTableModel<>());
    }

    public PropertyTable(PropertyTableModel<?> model) {
        super(model);
        setRowHeight(Math.max(getRowHeight(), 20));
    }

    /** A property table keeps its model unwrapped and in the model's own order. */
    @Override
    public void setModel(TableModel model) {
        setModelUnwrapped(model);
    }

    public PropertyTableModel<?> getPropertyTableModel() {
        TreeTableModel<?> m = getTreeTableModel();
        return m instanceof PropertyTableModel ? (PropertyTableModel<?>) m : null;
    }

    public Property getPropertyAt(int row) {
        Row r = getRowAt(row);
        return r instanceof Property ? (Property) r : null;
    }

    public Property getSelectedProperty() {
        return getPropertyAt(getSelectedRow());
    }

    /** Selects this property's row, expanding its parents so that the row shows. */
    public void setSelectedProperty(Property property) {
        if (property == null) {
            clearSelection();
            return;
        }
        TreeTableModel<?> m = getTreeTableModel();
        if (m != null) {
            for (Row p = property.getParent(); p != null; p = p.getParent()) {
                if (!p.isExpanded()) {
                    p.setExpanded(true);
                    m.refresh();
                }
            }
        }
        int row = getRowIndex(property);
        if (row >= 0) {
            getSelectionModel().setSelectionInterval(row, row);
            scrollRectToVisible(getCellRect(row, 0, true));
        }
    }
}

package app.ui.menu;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTable;

import v.reorder.TableReorderPanel;

/**
 * A table of named items (ModelItem2) of which at most one is chosen ("Selected" column), each
 * renamed in place ("Name" column, names kept unique), and moved up or down with the reorder
 * buttons beside it.
 */
class TableHost extends JPanel {

    final JTable table;
    private final ItemTableModel model;

    TableHost(ArrayList items) {
        super(new BorderLayout());
        model = new ItemTableModel(this, items);
        table = new JTable(model);
        table.getColumnModel().getColumn(0).setCellRenderer(new CheckBoxCellRenderer(this));
        table.getColumnModel().getColumn(0).setCellEditor(new CheckBoxCellEditor(this));
        table.getColumnModel().getColumn(1).setCellRenderer(new LabelCellRenderer(this));
        table.getColumnModel().getColumn(1).setCellEditor(new TextCellEditor(this));
        add(new TableReorderPanel(table), BorderLayout.CENTER);
    }

    /** The item chosen in the "Selected" column; null when none is. */
    ModelItem2 getSelectedItem() {
        return model.selectedItem;
    }
}

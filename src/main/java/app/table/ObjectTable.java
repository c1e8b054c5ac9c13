package app.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The suite's plain table of objects: a table over a given model.
 */
public class ObjectTable extends JTable {

    public ObjectTable() {
    }

    public ObjectTable(TableModel model) {
        super(model);
    }
}

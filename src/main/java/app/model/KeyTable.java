package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The table whose sample data a record container holds: its rows are its columns (model type
 * "DBColumn"), in the table's order, by which the records' cells are listed.
 */
public class KeyTable {

    private final ModelElement3 table;

    public KeyTable(ModelElement3 table) {
        this.table = table;
    }

    public KeyRow[] getRows() {
        List<KeyRow> rows = new ArrayList<KeyRow>();
        for (ModelElement3 child : table.toChildrenArray("DBColumn")) {
            rows.add(new KeyRow(child));
        }
        return rows.toArray(new KeyRow[rows.size()]);
    }
}

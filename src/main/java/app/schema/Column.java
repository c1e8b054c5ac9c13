package app.schema;

import app.model13.Database2;

/**
 * A reversed column as the table and view differs hand it on to ColumnDiffer: the reverse run's
 * column (name, unique, indexed and the rest), held by a reversed Table, Index or View.
 */
public class Column extends app.model13.Column {

    public Column(Database2 database) {
        super(database);
    }
}

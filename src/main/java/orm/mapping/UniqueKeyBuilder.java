/*
 * Wraps a name and an array of columns in a ColumnGroup for the given workspace; it keeps no state
 * and needs no settings.
 */
package orm.mapping;

import app.model.ColumnGroup;
import app.model.DocElement;
import app.model.Workspace2;

/**
 * Builds a named group of columns.
 */
public class UniqueKeyBuilder {

    public ColumnGroup  buildUniqueKey(Workspace2 ws, String name,DocElement[] cols){
        ColumnGroup ref = new ColumnGroup(ws);
        ref.setName(name);
        ref.setColumns(cols);
        return ref;
    }
}

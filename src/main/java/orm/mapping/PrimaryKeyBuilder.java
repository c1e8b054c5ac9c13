package orm.mapping;

import app.dbsettings.GeneratorSettings;
import app.model.ColumnRef;
import app.model.ForeignKey;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import app.model.DocElement;

public class PrimaryKeyBuilder extends OrmMappingBase {
    public PrimaryKeyBuilder(GeneratorSettings context) {
        super(context);
    }

    /**
     * Creates the primary key constraint for the given table and columns
     *
     * @param ws      the workspace in which to build the table
     * @param table   the table for which to build the columns
     * @param modules the columns to be included in the table
     * @return the PK object.
     */
    public ForeignKey buildPrimaryKey(Workspace2 ws, Module2 table,
                                      Item[] modules) {

        // The constraint name is the table name with "PK" appended. For example, table "Order"
        // gives "OrderPK".
        ForeignKey pk = new ForeignKey(ws, table, table.getName() + "PK");
        pk.setTable(table.getTable());
        for (int i = 0; i < modules.length; i++) {
            // Only DocElement items can carry a primary-key flag. Other items are skipped even if
            // they are keys.
            if (modules[i] instanceof DocElement) {
                if (((DocElement)modules[i]).isPrimaryKey()) {
                    // Each key column is added twice, once as the item and once as a ColumnRef.
                    // Both lists keep the order of the modules array.
                    pk.addColumn(modules[i]);
                    pk.addKeyColumn(new ColumnRef(ws,(DocElement)modules[i]));

                }
            }
        }
        // With no key columns this still returns a constraint, with no columns in it.
        return pk;
        }
    }

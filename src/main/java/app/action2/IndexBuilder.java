/*
 * Applies a key, index or check definition to the target table and its named columns. apply first
 * picks one kind in fixed order: primary key, foreign key, created index, unique key, check
 * constraint. It then prepares the table-level state, a new Table2 index or the resolved
 * referenced column names. A single pass over getColumnNames flags each found column with the
 * chosen mode, adds it to the index, and for foreign keys attaches a ColumnDef pointing at the
 * referenced column. Column names missing from the table are skipped.
 */
package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.ColumnDef;
import app.model13.Database2;
import app.model13.NamePair;
import app.model13.Schema;
import app.model13.Table2;
import app.util.Logger;
import java.util.ArrayList;
import java.util.List;

/**
 * index builder
 */
public abstract class IndexBuilder extends DeferredAction {

    private String schemaName;
    private String comment;

    protected IndexBuilder(final TableScopedBuilder table) {
        super(table);
    }

    public final String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(final String value) {
        // Null becomes "", so after any call getSchemaName is non-null, though it is null until
        // the first call.
        this.schemaName = (null != value) ? value : "";
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String text) {
        this.comment = text;
    }

    protected abstract boolean isCreateIndex();

    protected abstract String getIndexName();

    protected abstract String getTableName();

    protected abstract String[] getColumnNames();

    public String getExtraSpec() {
        // see overriding classes
        return null;
    }

    protected abstract String getReferencedTable();

    protected abstract String getReferencedSchema();

    protected abstract String[] getReferencedColumnNames();

    /**
     * -1 leaves column flags alone. Other mode values are OR-ed straight into the flags: 1 for a
     * primary key and 2 for a foreign key.
     */
    private static final int NONE_MODE = -1;

    protected abstract String getTargetName();

    @Override
    public final boolean apply(final Context context) {
        Database2 database = context.getDatabase();
        Schema table = getTargetTable();
        if (null == table) {
            return false;
        }

        String[] columnList = getColumnNames();
        // A null column list counts as no columns, so only the table-level part runs.
        int columnCount = (null != columnList) ? columnList.length : 0;

        int flagMask = 0;
        Table2 index = null;

        String indexName = null;
        String referencedSchema = null;
        String referencedTable = null;
        String[] foreignNames = null;

        int mode = NONE_MODE;

        // kind of action
        if (isPrimaryKey()) {
            // primary-key flag for the key columns
            mode = 1;

            String suffix = getSchemaName();
            if (null != suffix) {
                // The primary-key name is stored as the table's collation, which the constraint
                // builder compares against.
                table.setCollation(suffix);
            }

            suffix = getComment();
            if (null != suffix) {
                table.setSuffix(suffix);
            }
        } else if (isForeignKey()) {
            referencedSchema = getReferencedSchema();
            referencedTable = getReferencedTable();
            if (null != referencedTable) {
                foreignNames = getReferencedColumnNames();
                int foreignKeyCount = (null != foreignNames) ? foreignNames.length : 0;

                // take the flagged columns of the referenced table if no columns are given
                if (0 == foreignKeyCount) {
                    // With no referenced names given, the referenced table's flagged columns are
                    // used. If that table is not found the count stays 0 and no link is made.
                    Schema schemaObject = ElementFinder.getInstance().findPageByNameAndKind(database, referencedSchema, referencedTable);
                    if (null != schemaObject) {
                        foreignNames = ElementFinder.getInstance().getFlaggedItemNames(schemaObject);
                        foreignKeyCount = (null != foreignNames) ? foreignNames.length : 0;
                    }
                } else {
                    // verify target foreign-key pair names
                    Schema schemaObject = ElementFinder.getInstance().findPageByNameAndKind(database, referencedSchema, referencedTable);
                    if (null == schemaObject) {
                        // Names given for a referenced table that does not exist clear the
                        // reference completely, so the loop below creates no ColumnDef.
                        foreignNames = null;
                        referencedTable = null;
                        foreignKeyCount = 0;
                    } else {
                        // keep only the names of existing columns
                        List refNameList = new ArrayList();
                        // Names that are not columns of the referenced table are dropped. For
                        // example, x, y, z where only x and z exist leaves x, z.
                        for (int index3 = 0; index3 < foreignKeyCount; index3++) {
                            String name3 = foreignNames[index3];
                            Column column = ElementFinder.getInstance().findItemByName(schemaObject, name3);
                            if (null == column) {
                                continue;
                            }

                            refNameList.add(name3);
                        }

                        foreignKeyCount = refNameList.size();
                        foreignNames = ((String[]) refNameList.toArray(new String[foreignKeyCount]));
                    } // ... for existing referenced table
                } // ... for partial referenced key-columns

                // When the count of referenced names differs from the local column count, the link
                // name joins them with underscores, e.g. id and org give id_org; it is null when
                // there are none. Equal counts use getSchemaName instead.
                if (foreignKeyCount != columnCount) {
                    // join the referenced column names
                    StringBuffer buffer = null;
                    for (int nameIndex = 0; nameIndex < foreignKeyCount; nameIndex++) {
                        if (null == buffer) {
                            buffer = new StringBuffer();
                        } else {
                            buffer.append("_");
                        }

                        String name = foreignNames[nameIndex];
                        buffer.append(name);
                    }

                    indexName = ((null != buffer) ? buffer.toString() : null);
                } else {
                    indexName = getSchemaName();
                }

                if (foreignKeyCount > 0) {
                    // Zero remaining names leave mode at -1, and with an empty name list the
                    // column loop neither flags nor links.
                    mode = 2;
                }
            } // ... for any reference
        } else if (isCreateIndex()) {
            index = new Table2(database);

            index.setName(getIndexName());

            // Every created index is temporary. It is also marked partitioned unless the builder
            // is a unique key.
            index.setTemporary(true);

            table.addTable(index);

            do {
                if (isUniqueKey()) {
                    break;
                }

                index.setPartitioned(true);
            } while (false);

            String storage = getComment();
            if (null != storage) {
                index.setStorage(storage);
            }
        } else if (isUniqueKey()) {
            index = new Table2(database);

            String keyName = getIndexName();
            index.setName(keyName);

            // The virtual setting follows setIndexed. The comment comes from getExtraSpec, which
            // returns null here unless a subclass overrides it.
            index.setVirtual(isIndexed());
            table.addTable(index);

            keyName = getExtraSpec();
            if (null != keyName) {
                index.setComment(keyName);
            }

            String storage = getComment();
            if (null != storage) {
                index.setStorage(storage);
            }
        } else if (isCheckConstraint()) {
            String suffix = getSchemaName();
            String pairName = getTargetName();
            // The check is stored on the table as a pair named by the schema name and holding the
            // target name. Mode stays -1 and there is no index, so the column loop changes no
            // column.
            table.addPair(new NamePair(suffix, pairName));
        }

        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            String columnName = columnList[columnIndex];
            Column column = ElementFinder.getInstance().findItemByName(table, columnName);
            if (null == column) {
                continue;
            }

            // mark the column with the key flag
            if (NONE_MODE != mode) {
                // OR never clears, so bits already on the column are kept.
                int flags = column.getFlags();
                flags |= mode;
                column.setFlags(flags);
            }

            if (null != index) {
                index.getColumns().add(column);
            }

            // create the foreign-key link for the column
            if (null != referencedTable && null != foreignNames && columnIndex < foreignNames.length) {
                // Local columns and referenced names pair up by position; a local column past the
                // last referenced name gets no link. The key sequence is stored 1-based.
                String foreignKey = foreignNames[columnIndex];
                String alias = referencedTable;

                int ordinal = columnIndex;
                if (1 == columnCount) {
                    // With a single column, the sequence comes from where that column's own name
                    // appears among the referenced names, while the referenced name is still the
                    // first. For example, column b against a, b gives sequence 2; an absent name
                    // gives 1.
                    ordinal = indexOfColumn(foreignNames, columnName);
                }

                column.addColumnDef(new ColumnDef(referencedSchema, alias, foreignKey, (short) (ordinal + 1), indexName));
            }
        }

        return true;
    } // ... of apply

    /**
     * Returns the first position of columnName in nameList, or 0 when it is absent. A null list or
     * null entry ends in a logged warning and 0.
     */
    private static int indexOfColumn(final String[] nameList, final String columnName) {
        try {
            int length = nameList.length;
            for (int index = 0; index < length; index++) {
                if (nameList[index].equals(columnName)) {
                    return index;
                }
            }
        } catch (Throwable ignore) {
            Logger.warn(ignore);
        }

        return 0;
    } // ... of indexOfColumn

    private boolean indexed;

    public void setIndexed(boolean indexed) {
        this.indexed = indexed;
    }

    public boolean isIndexed() {
        return indexed;
    }
}

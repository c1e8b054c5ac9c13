/*
 * Alters a constraint named by columnName on the target table. For a builder that is not a unique,
 * primary or foreign key, apply first classifies the name. It checks, in order, the table's
 * primary-key name held in its collation, then a link of the table, then a ColumnDef on any
 * column, and reports the first match through the mark callbacks. Unique-key, primary-key and
 * foreign-key builders then rename the matching object when setRefName was called. apply returns
 * true only when one of those three kinds holds and its target exists; a builder of none of these
 * kinds logs a warning and returns false.
 */
package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.ColumnDef;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.Table2;
import app.util.Logger;
import java.util.Iterator;
import java.util.Vector;

/**
 * constraint alteration builder
 */
public abstract class ConstraintBuilder extends DeferredAction {

    private String columnName;

    protected ConstraintBuilder(final String columnName, final TableScopedBuilder table) {
        super(table);

        this.columnName = columnName;
    }

    @Override
    public final boolean apply(Context context) {
        Schema table = getTargetTable();
        do {
            // The classification runs only for builders of none of the three special kinds. It
            // stops early when the table or the name is missing.
            if (isUniqueKey() || isPrimaryKey() || isForeignKey()) // ... for special builders
            {
                break;
            }

            if (null == table) {
                break;
            }

            if (null == getColumnName()) {
                break;
            }

            // primary key first
            String primaryKeyName = table.getCollation();
            // Compared against the table's collation; a null collation never matches.
            if (getColumnName().equals(primaryKeyName)) {
                markPrimaryKey(true);
            } else {
                // then an index of the table
                Table2 link = ElementFinder.getInstance().findLinkByName(table, getColumnName());
                if (null != link) {
                    markForeignKey(true);
                } else {
                    Vector columnList = table.getColumns();
                    if (columnList.isEmpty()) {
                        break;
                    }

                    // then a column reference on any column
                    Iterator itColumn = columnList.iterator();
                    // The do/while(true) acts as a plain loop, because continue returns to the
                    // always-true condition. It stops at the first column holding a matching
                    // ColumnDef, or when the iterator runs out.
                    do {
                        if (!itColumn.hasNext()) {
                            break;
                        }

                        Column column = (Column) itColumn.next();
                        ColumnDef attribute = ElementFinder.getInstance().findAttributeByName(column, getColumnName());
                        if (null == attribute) {
                            continue;
                        }

                        // confirm existing constraint column
                        markColumnPresent(true);
                        break;
                    } while (true);
                }
            }
        } while (false);

        if (isUniqueKey()) {
            Table2 link = null;

            // Without a target table, the unique key is searched by name across the database's
            // pages. If it is still not found, apply returns false.
            if (null != table) {
                link = ElementFinder.getInstance().findLinkByName(table, getColumnName());
            } else {
                Database2 database = context.getDatabase();
                link = ElementFinder.getInstance().findLinkInPages(getColumnName(), database);
            }
            if (null == link) {
                return false;
            }

            // apply rename if necessary
            if (isRefNameSet()) {
                link.setName(getRefName());
            }

            return true;
        }

        if (isPrimaryKey()) {
            if (null != table) {
                // apply rename if necessary
                if (isRefNameSet()) {
                    // The table's primary-key name lives in its collation, so a rename writes the
                    // new name there.
                    table.setCollation(getRefName());
                }

                return true;
            }

            return false;
        }

        if (isForeignKey()) {
            if (null != table) {
                if (isRefNameSet()) {
                    Vector columnList = table.getColumns();
                    if (!columnList.isEmpty()) {
                        for (Object aColumnList : columnList) {
                            Column column = (Column) aColumnList;
                            ColumnDef attribute = ElementFinder.getInstance().findAttributeByName(column, getColumnName());
                            if (null != attribute) {
                                // Every ColumnDef with that name, on every column, receives the
                                // new name through setDefaultValue. True is returned even when
                                // none match.
                                attribute.setDefaultValue(getRefName());
                            }
                        }
                    }
                }

                return true;
            }

            return false;
        }

        Logger.warn("Not yet support certain kind of alter constraint...");
        return false;
    }

    public String getColumnName() {
        return columnName;
    }

    private boolean refNameSet;

    public boolean isRefNameSet() {
        return refNameSet;
    }

    private String refName;

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
        // Setting any name, including null, marks the rename as requested.
        refNameSet = true;
    }

    // called with the kind of constraint found for the column name
    protected abstract void markPrimaryKey(boolean asSource);

    protected abstract void markColumnPresent(boolean asSource);

    protected abstract void markForeignKey(boolean asSource);

    protected abstract void markUnique(boolean asSource);
}

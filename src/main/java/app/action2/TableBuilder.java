/*
 * Creates a table in the database from a qualified name, split at the last dot and quoted part by
 * part through quoteName, as the sequence builder does. apply stores the table name as the schema
 * name and the qualifier as the catalog, and can copy the definition of an existing related table.
 * It then sets the table on itself for owned builders and adds it to the database.
 */
package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Database2;
import app.model13.Schema;
import java.util.StringTokenizer;

/**
 * table creator
 */
public abstract class TableBuilder extends TableScopedBuilder {

    private String name;
    private String schemaName;

    protected abstract boolean isSkipIfExists();

    protected TableBuilder(final String qualifiedName) {
        super();

        // A null name leaves name and schemaName null.
        if (null == qualifiedName) {
            return;
        }

        String name2 = qualifiedName;
        String schemaName2 = null;

        do {
            int pos = qualifiedName.lastIndexOf(".");

            if (pos > 0) {
                name2 = qualifiedName.substring(pos + 1);
                schemaName2 = qualifiedName.substring(0, pos);
            }
        } while (false);

        name = quoteName(name2);

        // quote each part of the qualifier
        do {
            if (null == schemaName2) {
                break;
            }

            StringBuffer buffer = new StringBuffer();
            StringTokenizer tokenizer = new StringTokenizer(schemaName2, ".");
            do {
                if (!tokenizer.hasMoreTokens()) {
                    break;
                }

                String name3 = tokenizer.nextToken();

                buffer.append(quoteName(name3));
                if (tokenizer.hasMoreTokens()) {
                    buffer.append(".");
                }
            } while (true);

            schemaName = buffer.toString();
        } while (false);
    }

    protected String getSchemaName() {
        return schemaName;
    }

    public String getName() {
        return name;
    }

    protected boolean isTemporary() {
        return false;
    }

    /**
     * Runs during construction, before the subclass's field initializers, so an override must not
     * depend on them.
     */
    protected abstract String quoteName(String text);

    protected String getDescription() {
        return null;
    }

    // name of a table whose definition is copied into the new one
    protected abstract String getRelatedTable();

    @Override
    public final boolean apply(final Context context) {
        Database2 database = context.getDatabase();
        String schemaName = getSchemaName();
        String pageName = getName();

        if (isSkipIfExists()) {
            // When skipping, the existing table is not set on this builder, so owned builders that
            // run next find no table and return false.
            Schema schema = ElementFinder.getInstance().findPageByNameAndKind(database, schemaName, pageName);
            if (null != schema) {
                return true;
            }
        }

        Schema table = new Schema(database);
        table.setSchemaName(pageName);
        if (null != schemaName) {
            table.setCatalog(schemaName);
        }

        String description = getDescription();
        if (null != description) {
            table.setRemarks(description);
        }

        table.setSystem(isTemporary());

        String relation = getRelatedTable();
        if (null != relation) {
            Schema schema = ElementFinder.getInstance().findPageByName(database, relation);
            if (null != schema) {
                // The copy goes into the new table after its own properties are set; a related
                // name that is not found is ignored.
                ElementFinder.getInstance().copyPage(schema, table);
            }
        }

        setTable(table);
        database.addObject(table);
        return true;
    } // ... of execute
} // ... class

/*
 * Stand-in for the ORM runtime's DDL options (org.orm.ertodb.DDLOptions), which no registry
 * serves: the options a DDL generator writes with. It names the index of a column marked as
 * indexed ("IX_" table "_" column) unless a subclass names it otherwise. The runtime also takes a
 * dialect name or two flags from the project's subclass; this stand-in's generator needs none of
 * them, so they are not kept.
 */
package org.orm.ertodb;

public class DDLOptions {

    public DDLOptions() {
    }

    public DDLOptions(String dialect, boolean flag) {
    }

    public DDLOptions(boolean firstFlag, boolean secondFlag) {
    }

    /** The name of the index of a column that the model marks as indexed without naming it. */
    public String getUnnamedIndexName(String tableName, String columnName) {
        return "IX_" + tableName + "_" + columnName;
    }
}

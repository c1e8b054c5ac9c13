/*
 * Stand-in for the ORM runtime's DDL options (org.orm.ertodb.DDLOptions), which no registry
 * serves: the options a DDL generator writes with. It names the index of a column marked as
 * indexed ("IX_" table "_" column) unless a subclass names it otherwise. The project's subclass
 * (app.ddl2.ConfigSource) hands on its Generate Comment option (GenerateComment) and its Generate
 * Individual DDL option (GenerateIndividualDDL); the generator writes the columns' comments where
 * the first is on; the second is the script writer's, and a dialect name changes nothing here.
 */
package org.orm.ertodb;

public class DDLOptions {

    private boolean generateComment;

    public DDLOptions() {
    }

    public DDLOptions(String dialect, boolean flag) {
    }

    public DDLOptions(boolean generateComment, boolean generateIndividualDDL) {
        this.generateComment = generateComment;
    }

    /** Whether the columns' comments go into the DDL. */
    public boolean isGenerateComment() {
        return generateComment;
    }

    /** The name of the index of a column that the model marks as indexed without naming it. */
    public String getUnnamedIndexName(String tableName, String columnName) {
        return "IX_" + tableName + "_" + columnName;
    }
}

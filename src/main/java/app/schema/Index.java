package app.schema;

import java.util.Vector;

/**
 * A reversed index of a table, or a unique constraint: its name, columns and options. An index
 * with one column and no name is the column's own inline index.
 */
public class Index {

    private final String name;
    private final Vector columns = new Vector();
    private boolean uniqueConstraint;
    private boolean unique;
    private boolean bitmap;
    private boolean clustered;
    private String ddlClauses;
    private String function;
    private String criteria;

    public Index(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The indexed columns (app.schema.Column) in their order. */
    public Vector getColumns() {
        return columns;
    }

    public void addColumn(Column column) {
        columns.add(column);
    }

    public boolean isUniqueConstraint() {
        return uniqueConstraint;
    }

    public void setUniqueConstraint(boolean uniqueConstraint) {
        this.uniqueConstraint = uniqueConstraint;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public boolean isBitmap() {
        return bitmap;
    }

    public void setBitmap(boolean bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isClustered() {
        return clustered;
    }

    public void setClustered(boolean clustered) {
        this.clustered = clustered;
    }

    public String getDdlClauses() {
        return ddlClauses;
    }

    public void setDdlClauses(String ddlClauses) {
        this.ddlClauses = ddlClauses;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }
}

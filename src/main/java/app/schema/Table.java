package app.schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.model13.Database2;
import app.model13.NamePair;
import app.model13.TaggedValueSpec;

/**
 * A reversed table as TableDiffBuilder compares it with the model's DBTable: its properties,
 * columns, indexes (unique constraints among them), check constraints (name and expression
 * pairs), tagged values and full-text index.
 */
public class Table extends SchemaObjectBase {

    private String pkConstraintName;
    private String pkDdlClauses;
    private String ddlClauses;
    private String tablespace;
    private boolean unlogged;
    private final Vector indexes = new Vector();
    private final List<NamePair> pairs = new ArrayList<NamePair>();
    private final List<TaggedValueSpec> taggedValues = new ArrayList<TaggedValueSpec>();
    private FullTextIndex fullTextIndex;

    public Table(Database2 database, String schemaName, String name) {
        super(database, schemaName, name);
    }

    public String getPkConstraintName() {
        return pkConstraintName;
    }

    public void setPkConstraintName(String pkConstraintName) {
        this.pkConstraintName = pkConstraintName;
    }

    public String getPkDdlClauses() {
        return pkDdlClauses;
    }

    public void setPkDdlClauses(String pkDdlClauses) {
        this.pkDdlClauses = pkDdlClauses;
    }

    public String getDdlClauses() {
        return ddlClauses;
    }

    public void setDdlClauses(String ddlClauses) {
        this.ddlClauses = ddlClauses;
    }

    public String getTablespace() {
        return tablespace;
    }

    public void setTablespace(String tablespace) {
        this.tablespace = tablespace;
    }

    public boolean isUnlogged() {
        return unlogged;
    }

    public void setUnlogged(boolean unlogged) {
        this.unlogged = unlogged;
    }

    /** The indexes (app.schema.Index), unique constraints included. */
    public Vector getIndexes() {
        return indexes;
    }

    public void addIndex(Index index) {
        indexes.add(index);
    }

    /** The check constraints, each a name and its expression. */
    public List<NamePair> getPairs() {
        return pairs;
    }

    public List<TaggedValueSpec> getTaggedValues() {
        return taggedValues;
    }

    public FullTextIndex getFullTextIndex() {
        return fullTextIndex;
    }

    public void setFullTextIndex(FullTextIndex fullTextIndex) {
        this.fullTextIndex = fullTextIndex;
    }
}

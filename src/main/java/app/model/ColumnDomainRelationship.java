package app.model;

/**
 * The link of a table's column (its source) to the column it takes its domain from, its type and
 * length (its target): model type "DBColumnDomainRelationship". Its ends are set between
 * beginUpdate and endUpdate.
 */
public interface ColumnDomainRelationship extends Relationship2 {

    void beginUpdate();

    void endUpdate();
}

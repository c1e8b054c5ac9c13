package app.model;

/** The relationship between a column and its domain; the model tree does not list it. */
public interface ColumnDomainRelationship extends Relationship2 {
}

package app.model;

/**
 * The relationship between a table and the domain it stands for (model type
 * "DBTableDomainRelationship"): its table and its domain are the properties "table" and "domain".
 */
public interface DbTableDomainRelationship extends ModelElement3 {

    void setTable(ClassElement table);

    void setDomain(Classifier domain);

    /** The element holds each property as it is set: there is no batch of changes to open. */
    default void beginEdit() {
    }

    default void endEdit() {
    }
}

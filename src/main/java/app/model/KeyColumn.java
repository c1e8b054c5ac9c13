package app.model;

/**
 * One cell of a record of a table's sample data (model type "EntityRecordCell"): the column it
 * fills, its text ("value") and, instead of a text, the cell of another record it refers to
 * ("reference").
 */
public interface KeyColumn extends ModelElement3 {

    default Column getColumn() {
        return (Column) getModelPropertyAsMetaModelElement("column");
    }

    /** The column the cell fills, as the record rows key their cells by. */
    default ModelElement3 getElement() {
        return getColumn();
    }

    default String getValue() {
        return getModelPropertyAsString("value");
    }

    default ModelElement3 getReference() {
        return getModelPropertyAsMetaModelElement("reference");
    }
}

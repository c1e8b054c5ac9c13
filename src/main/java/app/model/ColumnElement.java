package app.model;

/**
 * A column of a table model element: the id of its data type, which a report names by the
 * project's database.
 */
public interface ColumnElement extends Column {

    /** A column domain's user types, one a database (made empty where it has none). */
    default DBColumnUserTypeDomainContainer getUserTypes() {
        return new DBColumnUserTypeDomainContainer(getModelPropertyAsCompositeMetaModelElementCollection("userTypes", true));
    }
}

package app.model;

/**
 * A table domain of an entity relationship model (model type "DBTableDomain"): the settings the
 * tables of the domain share, kept as its properties "discriminator" and "versionColumn" (column
 * domains), "schema", "ddlClauses" and "dataModel".
 */
public interface TableContainer extends ModelElement3 {

    default ModelElement3 getDiscriminatorColumn() {
        return getModelPropertyAsMetaModelElement("discriminator");
    }

    default ModelElement3 getVersionColumn() {
        return getModelPropertyAsMetaModelElement("versionColumn");
    }

    default String getSchema() {
        return getModelPropertyAsString("schema");
    }

    default String getDdlClauses() {
        return getModelPropertyAsString("ddlClauses");
    }

    default int getDataModelValue() {
        return getModelPropertyAsInt("dataModel");
    }
}

package app.model;

/**
 * A column of a database view ("DBViewColumn"): the table column it shows ("column") and the name
 * it shows it under ("alias").
 */
public interface ViewColumn extends ViewElement, ColumnLink {

    default String getAlias() {
        return getModelPropertyAsString("alias");
    }
}

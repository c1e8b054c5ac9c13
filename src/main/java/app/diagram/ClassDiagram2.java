package app.diagram;

/**
 * An entity relationship diagram (diagram type "ERDiagram"). Its data model level is 0
 * (conceptual), 1 (logical) or 2 (physical); it keeps its default schema and how its columns
 * show their constraints as diagram properties.
 */
public interface ClassDiagram2 extends v.diagram.ColumnOptions, generated.PackageOptions {

    int CONCEPTUAL = 0;
    int LOGICAL = 1;
    int PHYSICAL = 2;

    default int getDataModel() {
        return getIntProperty("dataModel");
    }

    default void setDataModel(int level) {
        setStringProperty("dataModel", Integer.toString(level));
    }

    default int getDiagramKind() {
        return getDataModel();
    }

    default boolean isConceptual() {
        return getDataModel() == CONCEPTUAL;
    }

    default boolean isPhysical() {
        return getDataModel() == PHYSICAL;
    }

    default String getDefaultSchema() {
        return getStringProperty("defaultSchema");
    }

    default void setDefaultSchema(String schema) {
        setStringProperty("defaultSchema", schema);
    }

    /** Whether the entities show their columns: 0 as the options say, 1 shown, 2 hidden. */
    default int getShowColumns() {
        return getIntProperty("showColumns");
    }

    default void setShowColumns(int show) {
        setStringProperty("showColumns", Integer.toString(show));
    }

    default boolean isShowSQLBrowser() {
        return Boolean.parseBoolean(getStringProperty("showSQLBrowser"));
    }

    default void setShowSQLBrowser(boolean show) {
        setStringProperty("showSQLBrowser", Boolean.toString(show));
    }

    default void setDiagramNickname(String nickname) {
        setNickname(nickname);
    }
}

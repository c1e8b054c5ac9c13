package app.model;

/**
 * A class diagram (diagram type "ClassDiagram"), as the layout tools read it: whether it is drawn
 * as a swimlane diagram, kept as a diagram property.
 */
public interface ClassDiagram2 extends v.diagram.ColumnOptions, generated.PackageOptions {

    default boolean isSwimlaneDiagram() {
        return Boolean.parseBoolean(getStringProperty("swimlaneDiagram"));
    }

    default void setSwimlaneDiagram(boolean swimlane) {
        setStringProperty("swimlaneDiagram", Boolean.toString(swimlane));
    }
}

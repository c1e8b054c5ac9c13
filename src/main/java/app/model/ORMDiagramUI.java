package app.model;

/**
 * An object relational mapping diagram (diagram type "ORMDiagram"): its view mode, class mapping
 * (0) or attribute mapping (1), is kept as the diagram property that its property page and the
 * column constraints editor set, and so are the column options its entities show.
 */
public interface ORMDiagramUI extends v.diagram.ColumnOptions, generated.PackageOptions {

    /** The view mode: 0 class mapping, 1 attribute mapping. */
    default int getMode() {
        return getColumnConstraintsDisplayOption();
    }
}

package app.diagram;

/**
 * A class diagram: the package it stands for and how its classes show their attributes and
 * operations (an option is 1 when shown).
 */
public interface ClassDiagramUI extends v.diagram.ColumnOptions {

    String getPackagePath();
    int getNotation();
    int getShowOwnerOption();
    int getShowAttributesCodeDetails();
    int getShowAttributesPropertyModifiers();
    int getShowAttributesType();
    int getShowReferencedAttributes();
    int getShowOperationsReturnType();
    int getShowOperationsParameters();
    int getShowOperationsCodeDetails();
    int getShowParametersCodeDetails();
    boolean isShowRowGrid();
    void setShowRowGrid(boolean show);
    boolean isSupported();
    boolean hasPendingChanges();
    Object getClassContext();

    /** Whether the diagram is a class diagram that shows referenced attributes. */
    static boolean showsReferencedAttributes(Diagram2 diagram) {
        return diagram instanceof ClassDiagramUI && ((ClassDiagramUI) diagram).getShowReferencedAttributes() == 1;
    }
}

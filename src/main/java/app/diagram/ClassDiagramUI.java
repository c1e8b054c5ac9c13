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

    // The class shapes' defaults, each the "...Default" option of the diagram: 0 where unset, which
    // the shapes read as the option of their kind of diagram.
    default int getEnumerationDefault() { return getIntProperty("enumerationDefault"); }
    default int getInheritedDefault() { return getIntProperty("inheritedDefault"); }
    default int getNameDefault() { return getIntProperty("nameDefault"); }
    default int getStereotypeDefault() { return getIntProperty("stereotypeDefault"); }
    default int getAttributeDefault() { return getIntProperty("attributeDefault"); }
    default int getTextDefault() { return getIntProperty("textDefault"); }
    default int getOperationDefault() { return getIntProperty("operationDefault"); }
    default int getExpandedDefault() { return getIntProperty("expandedDefault"); }
    default int getStereotypeModeDefault() { return getIntProperty("stereotypeModeDefault"); }

    /** Whether the class shapes of the diagram show attribute types: its attributes' type option is 1. */
    static boolean getTypeVisibilityDefault(Diagram2 diagram) {
        return diagram instanceof ClassDiagramUI && ((ClassDiagramUI) diagram).getShowAttributesType() == 1;
    }

    /** Whether the diagram is a class diagram that supports what its shapes show. */
    static boolean supports(Diagram2 diagram) {
        return diagram instanceof ClassDiagramUI && ((ClassDiagramUI) diagram).isSupported();
    }
}

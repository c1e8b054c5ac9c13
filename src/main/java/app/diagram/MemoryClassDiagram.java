package app.diagram;

/**
 * A class diagram of the in-memory diagram model: a diagram of type "ClassDiagram" that keeps its
 * package path and the options of what its classes show as diagram properties.
 */
public class MemoryClassDiagram extends MemoryDiagram implements ClassDiagramUI {

    /** The diagram type name of class diagrams. */
    public static final String TYPE = "ClassDiagram";

    public MemoryClassDiagram() {
        super(TYPE);
    }

    public String getPackagePath() {
        return getStringProperty("packagePath");
    }

    public int getNotation() {
        return getIntProperty("notation");
    }

    public int getShowOwnerOption() {
        return getIntProperty("showOwnerOption");
    }

    public int getShowAttributesCodeDetails() {
        return getIntProperty("showAttributesCodeDetails");
    }

    public int getShowAttributesPropertyModifiers() {
        return getIntProperty("showAttributesPropertyModifiers");
    }

    public int getShowAttributesType() {
        return getIntProperty("showAttributesType");
    }

    public int getShowReferencedAttributes() {
        return getIntProperty("showReferencedAttributes");
    }

    public int getShowOperationsReturnType() {
        return getIntProperty("showOperationsReturnType");
    }

    public int getShowOperationsParameters() {
        return getIntProperty("showOperationsParameters");
    }

    public int getShowOperationsCodeDetails() {
        return getIntProperty("showOperationsCodeDetails");
    }

    public int getShowParametersCodeDetails() {
        return getIntProperty("showParametersCodeDetails");
    }

    public boolean isShowRowGrid() {
        return Boolean.parseBoolean(getStringProperty("showRowGrid"));
    }

    public void setShowRowGrid(boolean show) {
        setStringProperty("showRowGrid", Boolean.toString(show));
    }

    /** The in-memory class diagram shows every option its classes have. */
    public boolean isSupported() {
        return true;
    }

    /** Each change is applied to the in-memory diagram when made: none waits. */
    public boolean hasPendingChanges() {
        return false;
    }

    public Object getClassContext() {
        return getContext();
    }
}

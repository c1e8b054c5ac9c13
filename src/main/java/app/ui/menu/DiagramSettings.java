package app.ui.menu;

/**
 * The class shape's display options as an options panel previews them: each option resolved to
 * shown or not (the owner option to its mode), whether the shape follows the diagram or not.
 */
public class DiagramSettings {

    private boolean showAttributesCodeDetails;
    private boolean showAttributesType;
    private boolean showAttributesPropertyModifiers;
    private boolean showOperationsReturnType;
    private boolean showOperationsParameters;
    private boolean showOperationsCodeDetails;
    private boolean showParametersCodeDetails;
    private int showOwnerOption;

    public void setShowAttributesCodeDetails(boolean show) {
        showAttributesCodeDetails = show;
    }

    public void setShowAttributesType(boolean show) {
        showAttributesType = show;
    }

    public void setShowAttributesPropertyModifiers(boolean show) {
        showAttributesPropertyModifiers = show;
    }

    public void setShowOperationsReturnType(boolean show) {
        showOperationsReturnType = show;
    }

    public void setShowOperationsParameters(boolean show) {
        showOperationsParameters = show;
    }

    public void setShowOperationsCodeDetails(boolean show) {
        showOperationsCodeDetails = show;
    }

    public void setShowParametersCodeDetails(boolean show) {
        showParametersCodeDetails = show;
    }

    public void setShowOwnerOption(int mode) {
        showOwnerOption = mode;
    }
}

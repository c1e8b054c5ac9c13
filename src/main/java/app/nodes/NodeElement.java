package app.nodes;

import app.style.Attributes2;
import app.style.ColorStyle;
import app.view.DiagramNode;

/**
 * The shape of a classifier that a class diagram's compartment pane shows (CompartmentPane's
 * model): which of its members and which parts of them show, its colours and border, and the
 * changes it records. Each option is kept among the shape's properties; ClassNode gives the
 * per-shape overrides of a class.
 */
public interface NodeElement extends DiagramNode {

    private int option(String name, int unset) {
        String value = getStringProperty(name);
        return value == null || value.length() == 0 ? unset : Integer.parseInt(value.trim());
    }

    private boolean flag(String name, boolean unset) {
        String value = getStringProperty(name);
        return value == null || value.length() == 0 ? unset : Boolean.parseBoolean(value.trim());
    }

    // ----- what the compartments show -----
    default boolean isParameterShown() { return flag("showParameters", true); }
    default boolean isParameterKindShown() { return flag("showParameterKind", false); }
    default boolean isParameterTypeShown() { return flag("showParameterTypes", true); }
    default boolean isReturnTypeShown() { return flag("showReturnType", true); }
    default boolean isSignatureShown() { return flag("showOperationSignature", true); }
    default boolean isOperationPropertiesShown() { return flag("showOperationProperties", false); }
    default boolean isInitialValueShown() { return flag("showInitialValue", true); }
    default boolean isVisibilityShown() { return flag("showVisibility", true); }
    default boolean isAttributeTypeShown() { return flag("showAttributeType", true); }
    default boolean isTypeShown() { return flag("showTypes", true); }
    default boolean isPropertiesShown() { return isOperationPropertiesShown(); }
    default boolean isStereotypeShown() { return flag("showStereotypes", true); }
    default boolean isStereotypeSupported() { return flag("stereotypeSupported", true); }
    default boolean isReferencedByAssociation() { return flag("referencedByAssociation", false); }
    /** How visibility shows: 0 as text, 1 as icons. */
    default int getVisibilityStyle() { return option("visibilityStyle", 0); }
    /** Which attributes show: 0 none, 1 all, 2 the public ones. */
    default int getVisibilityMode() { return option("visibilityMode", 1); }
    /** Which operations show: 0 none, 1 all, 2 the public ones. */
    default int getVisibilityFilter() { return option("visibilityFilter", 1); }
    /** Which attributes show as association ends: 2 all. */
    default int getDisplayMode() { return option("displayMode", 1); }
    default int getEditMode() { return option("editMode", 0); }
    default int getOperationStyle() { return option("operationStyle", 1); }
    /** How members are sorted: 0 as the model orders them. */
    default int getSortOrder() { return option("sortOrder", 0); }
    /** 1 the width follows the text, 0 the width is fixed. */
    default int getWidthMode() { return option("widthMode", 1); }
    default int getSelectionMode() { return option("selectionMode", 0); }
    default int getDisplaySize() { return option("displaySize", 0); }
    default boolean isAutoResize() { return flag("autoResize", true); }
    default boolean isPaintSuppressed() { return flag("paintSuppressed", false); }

    // ----- colours and border -----
    /** The shape's background, its fill colour. */
    default ColorStyle getColorScheme() {
        ColorStyle scheme = new ColorStyle();
        scheme.setBackground(getFillColor() != null ? getFillColor() : java.awt.Color.WHITE);
        return scheme;
    }

    /** The shape's border: its colour and a stroke of the line width. */
    default Attributes2 getBorderStyle() {
        Attributes2 border = new Attributes2();
        if (getBorderColor() != null) {
            border.setColor(getBorderColor());
        }
        border.setStroke(new java.awt.BasicStroke(1f));
        return border;
    }

    // ----- changes -----
    /** Records the change of the name about the element. */
    default void logEventFor(String name, Object element) { logEvent(name); }
    default void recordAction(String name) { logEvent(name); }
    boolean hasAttributeChanges();
    boolean hasOperationChanges();
}

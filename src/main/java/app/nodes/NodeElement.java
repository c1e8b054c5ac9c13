package app.nodes;

import app.style.Attributes2;
import app.style.ColorStyle;
import app.diagram.Diagram2;
import app.elements.StyledElement;
import app.style.FontStyle;

/**
 * The shape of a classifier that a class diagram's compartment pane shows (CompartmentPane's
 * model), which its compartments (DiagramController) read their display options from as their
 * Diagram2: which of its members and which parts of them show, its font, colours and border, and
 * the changes it records. Each option is kept among the shape's properties; ClassNode gives the
 * per-shape overrides of a class. Its members' fonts and colours are its styles (StyledElement).
 */
public interface NodeElement extends Diagram2, StyledElement {

    private int option(String name, int unset) {
        String value = getStringProperty(name);
        return value == null || value.length() == 0 ? unset : Integer.parseInt(value.trim());
    }

    private boolean flag(String name, boolean unset) {
        String value = getStringProperty(name);
        return value == null || value.length() == 0 ? unset : Boolean.parseBoolean(value.trim());
    }

    // ----- what the compartments show -----
    default boolean isParameterShown() { return option("showOperationsParameters", 1) == 1; }
    default boolean isParameterKindShown() { return flag("showParameterKind", false); }
    default boolean isParameterTypeShown() { return flag("showParameterTypes", true); }
    default boolean isReturnTypeShown() { return option("showOperationsReturnType", 1) == 1; }
    default boolean isSignatureShown() { return flag("showOperationSignature", true); }
    default boolean isOperationPropertiesShown() { return flag("showOperationProperties", false); }
    default boolean isInitialValueShown() { return flag("showInitialValue", true); }
    default boolean isVisibilityShown() { return flag("showVisibility", true); }
    default boolean isAttributeTypeShown() { return option("showAttributesType", 1) == 1; }
    default boolean isTypeShown() { return flag("showTypes", true); }
    default boolean isPropertiesShown() { return isOperationPropertiesShown(); }
    default boolean isStereotypeShown() { return flag("showStereotypes", true); }
    default boolean isStereotypeSupported() { return flag("stereotypeSupported", true); }
    default boolean isReferencedByAssociation() { return flag("referencedByAssociation", false); }
    /** How visibility shows: 0 as text, 1 as icons. */
    default int getVisibilityStyle() { return option("visibilityStyle", 0); }
    /** Which attributes show, as getAttributeVisibility. */
    default int getVisibilityMode() { return getAttributeVisibility(); }
    /** Which operations show, as getShowOperationType. */
    default int getVisibilityFilter() { return getShowOperationType(); }
    /** Which attributes show as association ends: 2 all. */
    default int getDisplayMode() { return option("displayMode", 1); }
    /**
     * How each compartment sorts its members (1 by name, so that a rename reorders it): the
     * attributes', the operations' and the literals' sort types.
     */
    default int getEditMode() { return getSortMode(); }
    default int getLiteralEditMode() { return option("enumerationLiteralSortType", 0); }
    default int getOperationStyle() { return option("operationStyle", 1); }
    default int getSortOrder() { return getOperationSortOrder(); }
    /** 1 the width follows the text, 0 the width is fixed. */
    default int getWidthMode() { return option("widthMode", 1); }
    default int getSelectionMode() { return option("selectionMode", 0); }
    default int getDisplaySize() { return option("displaySize", 0); }
    default boolean isAutoResize() { return flag("autoResize", true); }
    default boolean isPaintSuppressed() { return flag("paintSuppressed", false); }

    // ----- font, colours and border -----
    FontStyle getFontStyle();

    /** The shape's background colour. */
    default ColorStyle getColorScheme() {
        ColorStyle scheme = new ColorStyle();
        scheme.setBackground(getBackgroundColor() != null ? getBackgroundColor() : java.awt.Color.WHITE);
        return scheme;
    }

    /** The shape's border: its colour (black where unset) and a stroke of one unit. */
    default Attributes2 getBorderStyle() {
        Attributes2 border = new Attributes2();
        String color = getStringProperty("borderColor");
        if (color != null && color.length() > 0) {
            border.setColor(java.awt.Color.decode(color));
        }
        border.setStroke(new java.awt.BasicStroke(1f));
        return border;
    }

    // ----- changes -----
    /** Whether the property is one of the options of how the attributes show. */
    default boolean isAttributeProperty(String name) {
        return name.startsWith("showAttributes") || "showReferencedAttributes".equals(name);
    }

    /** Whether the property is one of the options of how the operations and their parameters show. */
    default boolean isOperationProperty(String name) {
        return name.startsWith("showOperation") || name.startsWith("showParameter");
    }

    default void fireCommand(String name) { fireEvent(name); }
    /** Tells the listeners of the change of the name about the element. */
    default void logEventFor(String name, Object element) { logEvent(name); }
    default void recordAction(String name) { logEvent(name); }
    boolean hasAttributeChanges();
    boolean hasOperationChanges();
}

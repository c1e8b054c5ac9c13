package app.shape;

import app.view.DiagramNode;

/**
 * The shape of a subsystem or interface with its specification and realization compartments. Its
 * options are kept as the shape's properties of the same names; an option never set reads as
 * false, or 0 for a size.
 */
public interface SubsystemModel extends DiagramNode {

    private boolean option(String name) {
        return Boolean.parseBoolean(getStringProperty(name));
    }

    /** Makes the subsystem show the model element. */
    default void addElement(app.model.ModelElement3 element) {
        setModelElement(element);
    }

    default void setAutoResize(boolean autoResize) {
        setProperty("autoResize", Boolean.valueOf(autoResize));
    }

    default boolean isSpecificationElementVisible() {
        return option("specificationElementVisible");
    }

    default void setSpecificationElementVisible(boolean visible) {
        setProperty("specificationElementVisible", Boolean.valueOf(visible));
    }

    default boolean isSpecificationCaptionVisible() {
        return option("specificationCaptionVisible");
    }

    default void setSpecificationCaptionVisible(boolean visible) {
        setProperty("specificationCaptionVisible", Boolean.valueOf(visible));
    }

    default boolean isRealizationElementVisible() {
        return option("realizationElementVisible");
    }

    default void setRealizationElementVisible(boolean visible) {
        setProperty("realizationElementVisible", Boolean.valueOf(visible));
    }

    default boolean isRealizationCaptionVisible() {
        return option("realizationCaptionVisible");
    }

    default void setRealizationCaptionVisible(boolean visible) {
        setProperty("realizationCaptionVisible", Boolean.valueOf(visible));
    }

    default int getOperationAreaHeight() {
        return getIntProperty("operationAreaHeight");
    }

    default void setOperationAreaHeight(int height) {
        setProperty("operationAreaHeight", Integer.valueOf(height));
    }

    default int getSpecificationElementWidth() {
        return getIntProperty("specificationElementWidth");
    }

    default void setSpecificationElementWidth(int width) {
        setProperty("specificationElementWidth", Integer.valueOf(width));
    }

    default boolean isFitToOperations() {
        return option("fitToOperations");
    }

    default void setFitToOperations(boolean fit) {
        setProperty("fitToOperations", Boolean.valueOf(fit));
    }

    /** The specification compartment shows when its elements do. */
    default boolean isSpecificationCompartmentVisible() {
        return isSpecificationElementVisible();
    }

    default void setSpecificationCompartmentVisible(boolean visible) {
        setSpecificationElementVisible(visible);
    }

    /** The realization compartment shows when its elements do. */
    default boolean isRealizationCompartmentVisible() {
        return isRealizationElementVisible();
    }

    default void setRealizationCompartmentVisible(boolean visible) {
        setRealizationElementVisible(visible);
    }

    /** The figure's names of the options above: the element compartments and their sizes. */
    default boolean isSpecificationVisible() {
        return isSpecificationElementVisible();
    }

    default void setSpecificationVisible(boolean visible) {
        setSpecificationElementVisible(visible);
    }

    default boolean isRealizationVisible() {
        return isRealizationElementVisible();
    }

    default void setRealizationVisible(boolean visible) {
        setRealizationElementVisible(visible);
    }

    default int getSpecificationHeight() {
        return getOperationAreaHeight();
    }

    default void setSpecificationHeight(int height) {
        setOperationAreaHeight(height);
    }

    default int getSpecificationWidth() {
        return getSpecificationElementWidth();
    }

    default void setSpecificationWidth(int width) {
        setSpecificationElementWidth(width);
    }

    /** How operations show: 0 with visibility icons, 1 with visibility symbols, 2 names only. */
    default int getVisibilityStyle() {
        return getIntProperty("visibilityStyle");
    }

    default void setVisibilityStyle(int style) {
        setProperty("visibilityStyle", Integer.valueOf(style));
    }

    default void setOperationsVisible(boolean visible) {
        setProperty("operationsVisible", Boolean.valueOf(visible));
    }
}

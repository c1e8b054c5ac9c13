package app.model;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import app.diagram.DiagramElement;

/**
 * One property of a diagram element (a shape or a connector), as the element hands it out to be
 * written to and read from a file: its name and id, its type code (which picks the handler or codec
 * that stores it), the element that owns it, and its value read and set as the type it holds. The
 * counterpart of {@link PropertyAccessor}, which does the same for a diagram's own properties.
 */
public interface ElementAccessor {

    String getName();

    String getId();

    /** The type code that the handler registries look the handler up by. */
    char getType();

    /** The element the property belongs to. */
    DiagramElement getElement();

    /** The element the property belongs to: getElement. */
    default DiagramElement getOwner() {
        return getElement();
    }

    Object getValue();

    void setValue(Object value);

    // ---- the value as the type it holds

    Object getObjectValue();

    String getStringValue();

    /** The text value, or null when it is unset; an unset value is not written. */
    String getNullableStringValue();

    /** The value, or null when it is unset; an unset value is not written. */
    String getOptionalValue();

    /** The text of an expression value. */
    String getExpressionValue();

    String[] getStringArrayValue();

    boolean getBooleanValue();

    int getIntValue();

    int getIntegerValue();

    long getLongValue();

    float getFloatValue();

    double getDoubleValue();

    Point getPointValue();

    Dimension getDimensionValue();

    Color getColorValue();

    /** A model element the property refers to. */
    ModelElement3 getModelRefValue();

    ModelElement3 getElementValue();

    // ---- the element's own properties, under the names their handlers read them by

    String getTitleValue();

    String getNotesValue();

    Color getFillValue();

    Color getStrokeValue();

    Dimension getSizeValue();

    Point getLayoutValue();

    Integer getOrderValue();

    boolean getFlagValue();

    boolean getVisibilityValue();

    String[] getIdsValue();

    ModelElement3 getReferenceValue();

    // ---- setting the value

    void setValue(String value);

    void setValue(String[] value);

    void setValue(boolean value);

    void setValue(Boolean value);

    void setValue(int value);

    void setValue(Integer value);

    void setValue(long value);

    void setValue(double value);

    void setValue(Point value);

    void setValue(Dimension value);

    void setValue(Color value);

    void setValue(ModelElement3 value);
}

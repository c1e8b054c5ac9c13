package app.model;

import java.awt.Point;

import app.diagram.Diagram2;

/**
 * One property of a diagram, as the diagram hands it out to be written to and read from a file:
 * its name and id, its type code (which picks the handler or converter that stores it), the
 * diagram that owns it, and its value read and set as the type it holds.
 */
public interface PropertyAccessor {

    String getName();

    String getPropertyName();

    String getId();

    /** The type code that the handler registries look the handler up by. */
    char getType();

    Diagram2 getOwner();

    Object getValue();

    /** The value written as text. */
    String getValueString();

    Object getObjectValue();

    /** The value, or null when it is unset; an unset value is not written. */
    Object getNonNullValue();

    String getStringValue();

    String[] getStringArrayValue();

    boolean getBooleanValue();

    int getIntValue();

    int[] getIntArrayValue();

    long getLongValue();

    float getFloatValue();

    double getDoubleValue();

    Point getPointValue();

    /** A colour as its red, green, blue and alpha components. */
    int[] getColorValue();

    ModelElement3 getModelElementValue();

    ModelElement3 getDiagramValue();

    Diagram2 getDiagramReferenceValue();

    ModelElement3 getResourceValue();

    String[] getStereotypesValue();

    String getNotesValue();

    String getStyleValue();

    String getTitleValue();

    String getUserIdValue();

    int getQualityScoreValue();

    double getScaleValue();

    void setValue(Object value);

    void setValue(String value);

    void setValue(String[] value);

    void setValue(boolean value);

    void setValue(int value);

    void setValue(int[] value);

    void setValue(long value);

    void setValue(float value);

    void setValue(double value);

    void setValue(Point value);

    void setValue(ModelElement3 value);

    void setValue(Diagram2 value);

    void setStringValue(String value);

    void setStringArrayValue(String[] value);

    void setBooleanValue(boolean value);

    void setIntValue(int value);

    void setIntArrayValue(int[] value);

    void setLongValue(long value);

    void setFloatValue(float value);

    void setDoubleValue(double value);

    void setModelElementValue(ModelElement3 value);

    void setDiagramValue(Diagram2 value);
}

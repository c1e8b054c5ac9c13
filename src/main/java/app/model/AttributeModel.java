package app.model;

import java.awt.Color;

/**
 * A property that holds a number, such as a kind code or a colour (as its RGB value); callers
 * read and write the number under several names, with one body.
 */
public class AttributeModel extends ModelProperty {
    private final int defaultValue;

    public AttributeModel(ModelPropertyOwner owner, String name, int defaultValue) {
        super(owner, name);
        this.defaultValue = defaultValue;
        setValue(defaultValue);
    }

    public int getNumber() {
        Object value = getValue();
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public void setIntValue(int value) {
        setValue(value);
    }

    public void setNumber(int value) {
        setIntValue(value);
    }

    public void setCode(int value) {
        setIntValue(value);
    }

    public void setKind(int value) {
        setIntValue(value);
    }

    public int getCode() {
        return getNumber();
    }

    public int getKind() {
        return getNumber();
    }

    /** The number read as an RGB colour. */
    public Color getColorValue() {
        return new Color(getNumber());
    }

    public boolean isValueEqualsDefault() {
        return getNumber() == defaultValue;
    }
}

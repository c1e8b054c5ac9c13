package app.model;

/**
 * A property that holds a number with a fraction, such as a weight; the XMI export writes it as
 * "double".
 */
public class DoubleProperty extends ModelProperty {
    private final double defaultValue;

    public DoubleProperty(ModelPropertyOwner owner, String name, double defaultValue) {
        super(owner, name);
        this.defaultValue = defaultValue;
        setValue(defaultValue);
    }

    /** The number, or a text read as one; the default when there is none. */
    public double getDoubleValue() {
        Object value = super.getValue();
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value instanceof String ? Double.parseDouble(((String) value).trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void setDoubleValue(double value) {
        setValue(value);
    }

    public boolean isValueEqualsDefault() {
        return getDoubleValue() == defaultValue;
    }
}

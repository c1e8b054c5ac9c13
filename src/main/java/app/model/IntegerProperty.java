package app.model;

/**
 * A property that holds a whole number, such as a count or a type code.
 */
public class IntegerProperty extends ModelProperty {
    private final int defaultValue;

    public IntegerProperty(ModelPropertyOwner owner, String name, int defaultValue) {
        super(owner, name);
        this.defaultValue = defaultValue;
        setValue(defaultValue);
    }

    /** The number; the default when none is held. */
    @Override
    public Integer getValue() {
        Object value = super.getValue();
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}

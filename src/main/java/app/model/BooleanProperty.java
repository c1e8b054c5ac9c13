package app.model;

/**
 * A property that holds a flag, such as an attribute's final or static flag. Callers read and
 * write the flag under several names, with one body; its text is "true" or "false".
 */
public class BooleanProperty extends ModelProperty {
    private final boolean defaultValue;

    public BooleanProperty(ModelPropertyOwner owner, String name, boolean defaultValue) {
        super(owner, name);
        this.defaultValue = defaultValue;
        setValue(defaultValue);
    }

    /** The flag; the default when no flag is held. */
    @Override
    public Boolean getValue() {
        Object value = super.getValue();
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof String ? Boolean.valueOf(((String) value).trim()) : defaultValue;
    }

    public boolean booleanValue() {
        return getValue().booleanValue();
    }

    public boolean getBoolean() {
        return booleanValue();
    }

    public void setBooleanValue(boolean value) {
        setValue(value);
    }

    /** Sets the flag from its text: "true" in any case sets it, any other text clears it. */
    public void setText(String text) {
        setBooleanValue(text != null && Boolean.parseBoolean(text.trim()));
    }

    public boolean isValueEqualsDefault() {
        return booleanValue() == defaultValue;
    }
}

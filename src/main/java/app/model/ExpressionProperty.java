package app.model;

/**
 * A property that holds a text, such as a default value, a multiplicity or an xsd id; readers
 * that take any property by name (an attribute's initial value) see it as a ModelProperty2.
 */
public class ExpressionProperty extends ModelProperty2 {
    private final String defaultValue;

    public ExpressionProperty(ModelPropertyOwner owner, String name, String defaultValue) {
        super(owner, name);
        this.defaultValue = defaultValue;
        setValue(defaultValue);
    }

    public void setExpression(String expression) {
        setValue(expression);
    }

    /** The text; null when there is none. */
    @Override
    public String getValue() {
        return getValueAsString();
    }

    public String getExpression() {
        return getValueAsString();
    }

    /** True when the text is the property's default. */
    public boolean isValueEqualsDefault() {
        Object value = getValue();
        return value == null ? defaultValue == null : value.equals(defaultValue);
    }
}

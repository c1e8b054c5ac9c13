package app.model;

/**
 * A value pin of an action: the value it provides, as text; a pin read without one keeps its
 * current value.
 */
public interface ValuePinNode extends ModelElement3 {

    String getValue();

    void setValue(String value);

    default String getDefaultValue() {
        return getValue();
    }
}

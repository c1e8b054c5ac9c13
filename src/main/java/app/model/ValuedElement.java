package app.model;

/**
 * An object node of an activity that holds a value, as text.
 */
public interface ValuedElement extends ModelElement3 {

    String getValue();

    void setValue(String value);
}

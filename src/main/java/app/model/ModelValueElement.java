package app.model;

/**
 * An object node of a state machine that holds a value, as text.
 */
public interface ModelValueElement extends ModelElement3 {

    String getValue();

    void setValue(String value);
}

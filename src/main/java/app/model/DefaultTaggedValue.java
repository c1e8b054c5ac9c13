package app.model;

/**
 * One default tagged value of a DefaultTaggedValueContainer.
 */
public interface DefaultTaggedValue extends ModelElement3 {
}

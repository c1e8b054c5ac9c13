package app.model;

/**
 * An operation of another kind than a BPMN operation (a WSDL operation), which a BPMN operation element is written for without its message references.
 */
public interface OtherElement extends ModelElement3 {
}

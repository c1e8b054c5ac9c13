package app.model;

/**
 * A string value held by reference rather than owned (such as the id of the process a call activity calls), named by the value.
 */
public interface NonCompositeStringValue extends ModelElement3 {
}

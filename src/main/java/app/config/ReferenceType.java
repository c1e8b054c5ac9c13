package app.config;

/**
 * What a text property of a record holds: nothing to resolve, a plain value, the id of one
 * element, or a list of ids.
 */
public enum ReferenceType {
    NONE, VALUE, REFERENCE, REFERENCE_LIST
}

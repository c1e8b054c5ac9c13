package app.model;

/**
 * Marks the XMI importer of association end qualifiers.
 */
public interface QualifierHandler {
}

package app.mapping4;

/**
 * Mapping of one enumeration literal (or of an attribute that stands as one); the class mapping
 * holds it among its operation mappings.
 */
public interface LiteralMapping extends OperationMapping {
}

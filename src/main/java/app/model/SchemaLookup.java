package app.model;

/**
 * A schema that a database element is looked up in.
 */
public interface SchemaLookup extends ModelElement3 {
}

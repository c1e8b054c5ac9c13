package app.schema;

/**
 * A change of a project's model schema, handed to the project's listeners with the project it
 * happened in; the listeners read nothing more of it.
 */
public class SchemaChange {
}

package app.dependents;

/**
 * What the workbench is asked to list the attributes of.
 */
public class QueryContext {
}

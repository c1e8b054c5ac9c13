package app.dependents;

/**
 * What the workbench is asked to choose diagrams for.
 */
public class SelectionContext {
}

package app.dependents;

/**
 * The elements selected in the workbench.
 */
public class ElementSelection {
}

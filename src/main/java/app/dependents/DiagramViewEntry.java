package app.dependents;

/**
 * An open diagram view that the workbench is asked for the elements of.
 */
public class DiagramViewEntry {
}

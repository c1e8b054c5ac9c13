package app.dependents;

/**
 * The stored layout of one view of a project.
 */
public class ViewLayoutItem {
}

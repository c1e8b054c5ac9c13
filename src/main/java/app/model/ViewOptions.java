package app.model;

/**
 * The options the workbench applies to its views.
 */
public class ViewOptions {
}

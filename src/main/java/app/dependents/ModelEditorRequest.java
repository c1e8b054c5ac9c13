package app.dependents;

/**
 * A request to open a model element's editor frame.
 */
public class ModelEditorRequest {
}

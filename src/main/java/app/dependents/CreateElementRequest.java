package app.dependents;

/**
 * A request to open the dialog that creates a model element.
 */
public class CreateElementRequest {
}

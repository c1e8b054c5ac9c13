package app.dependents;

/**
 * A request to open the view configuration dialog.
 */
public class ViewConfigRequest {
}

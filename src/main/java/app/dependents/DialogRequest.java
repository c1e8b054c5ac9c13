package app.dependents;

/**
 * A request to open a dialog, handed to the workbench and to the listeners of ExplorerEvents.
 */
public class DialogRequest {
}

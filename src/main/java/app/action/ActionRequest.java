package app.action;

/**
 * A request to run a workbench action.
 */
public class ActionRequest {
}

package app.action;

/**
 * What a workbench action gave back.
 */
public class ActionResult {
}

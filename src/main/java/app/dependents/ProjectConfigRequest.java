package app.dependents;

/**
 * A request to open the project configuration dialog.
 */
public class ProjectConfigRequest {
}

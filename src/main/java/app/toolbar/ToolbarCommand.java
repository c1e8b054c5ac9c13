package app.toolbar;

/**
 * A command a toolbar button runs.
 */
public interface ToolbarCommand {

	void execute();
}

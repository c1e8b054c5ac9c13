package app.views;

/**
 * A view inside the story's task tab that reloads its tasks when the tab is asked to refresh them.
 */
public interface DetachableView {

	void refreshTasks();
}

package app.views;

/**
 * A view shown inside a tab that is told when its tab is selected (activate) and left
 * (deactivate), as the story's task tab tells the task pool view it holds.
 */
public interface ActivatableView {

	void activate();

	void deactivate();
}

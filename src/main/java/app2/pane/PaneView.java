package app2.pane;

import app.editor2.StoryDetailsPane;

/**
 * A view that a story pane's header offers besides the story's own tabs, such as the story's place
 * in a list or board: its title on the tab button, and open, which shows it for the pane.
 */
public interface PaneView {

	String getTitle();

	void open(boolean activate, StoryDetailsPane pane);
}

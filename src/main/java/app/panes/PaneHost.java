package app.panes;

import app2.pane.PanePersistable;
import app2.pane.PaneView;

/**
 * What holds a story pane in the workbench: the views it offers in the pane's header, its saved
 * form, and the closing of the pane.
 */
public interface PaneHost {

	PaneView[] getPanes();

	PanePersistable getPersistable();

	void closeStoryPane();
}

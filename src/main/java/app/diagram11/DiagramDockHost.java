/*
 * Contract for a host that docks diagram panes: it opens, closes and queries frames by pane name,
 * saves and restores layouts, and toggles lock and visibility.
 */
package app.diagram11;

import app.diagram7.Perspective;
import app.actions4.ToggleVisibilityAction;

public interface DiagramDockHost extends PaneSink {

	boolean isFrameOpen(String paneName);

	Perspective[] initGlassPane();

	void attachFrame(Perspective perspective);

	void restoreLayout();

	void saveLayout();

	void hideAll();

	void showAll();

	void setLocked(boolean decision);

	boolean isDirty();

	boolean isLockDisabled();

	boolean isShowing();

	void loadLayout(ToggleVisibilityAction action);

	void closeFrame(String paneName);

	boolean hasFrame(String paneName);

}

package app.docking;

/**
 * Where a dockable pane stands: embedded in the window, or floating in a window of its own.
 */
public enum DockState {
	EMBEDDED,
	FLOATING
}

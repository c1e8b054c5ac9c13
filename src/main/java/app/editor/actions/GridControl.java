package app.editor.actions;

/**
 * The grid, snap and ruler switches of the IDE's diagram pane.
 */
public interface GridControl {
	boolean isGridEnabled();
	boolean isRulerEnabled();
	boolean isSnapEnabled();
	void setGridEnabled(boolean on);
	void setRulerEnabled(boolean on);
	void setSnapEnabled(boolean on);
}

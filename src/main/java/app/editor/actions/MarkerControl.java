package app.editor.actions;

/**
 * The markers and highlights of the IDE's diagram pane.
 */
public interface MarkerControl {
	void clearHighlight();
	boolean isHighlight();
	boolean isMarkers();
	void refreshHighlight();
	void setHighlight(boolean on);
	void setMarkers(boolean on);
}

/*
 * Receives show or hide decisions, such as the map tree flag.
 */
package app.diagram11;

public interface VisibilityCallback {

	void setVisible(boolean visible);

}

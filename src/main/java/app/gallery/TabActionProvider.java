/*
 * Supplies popup actions in numbered groups for the label under the mouse, which may be null.
 */
package app.gallery;

import javax.swing.Action;

public interface TabActionProvider {
	int getActionCount(TruncatedLabel point);

	Action[] getActions(TruncatedLabel point2D, int column, Action defaultAction);
}

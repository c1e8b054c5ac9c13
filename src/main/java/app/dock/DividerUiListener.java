/*
 * Whenever a split pane property whose name contains "UI" changes, adds the tracker's divider
 * listener to the divider of the pane's current UI.
 */
package app.dock;

class DividerUiListener implements java.beans.PropertyChangeListener {
	final SplitPaneTracker owner;

	DividerUiListener(SplitPaneTracker owner) {
		this.owner = owner;
	}

	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		if (propName.indexOf("UI") >= 0) {
			((javax.swing.plaf.basic.BasicSplitPaneUI) owner.splitPane.getUI())
					.getDivider().addMouseListener(owner.getDividerListener());
		}
	}
}

/*
 * When the mouse is released on the split pane, copies the divider position into the category
 * pane's width while keeping its height. It then moves the divider to the pane's preferred width.
 */
package app.dock;

class DividerReleaseListener extends java.awt.event.MouseAdapter {
	final SplitPaneTracker owner;

	DividerReleaseListener(SplitPaneTracker owner) {
		super();
		this.owner = owner;
	}

	public void mouseReleased(java.awt.event.MouseEvent evt) {
		int dividerLocation = owner.getSplitPane().getDividerLocation();
		owner.getContext().setSize(dividerLocation,
				owner.getContext().getHeight());
		int preferredWidth = owner.getContext().getPreferredWidth();
		owner.getSplitPane().setDividerLocation(preferredWidth);
	}
}

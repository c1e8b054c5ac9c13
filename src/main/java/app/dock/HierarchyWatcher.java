/*
 * On each hierarchy change, stops listening to the split pane tracked so far. It then walks up
 * from the event's component to the nearest JSplitPane and, if it finds one, tracks it and listens
 * to its properties. Because the old pane is cleared first, leaving every split pane leaves the
 * tracker with none.
 */
package app.dock;

class HierarchyWatcher implements java.awt.event.HierarchyListener {
	final SplitPaneTracker owner;

	HierarchyWatcher(SplitPaneTracker owner) {
		this.owner = owner;
	}

	public void hierarchyChanged(java.awt.event.HierarchyEvent evt) {
		if (owner.getSplitPane() != null) {
			owner.getSplitPane().removePropertyChangeListener(
					owner.getUiListener());
			owner.setSplitPane((javax.swing.JSplitPane) null);
		}

		java.awt.Component comp = evt.getComponent();

		while (comp != null && !(comp instanceof javax.swing.JSplitPane)) {
			comp = comp.getParent();
		}

		if (comp != null && comp instanceof javax.swing.JSplitPane) {
			owner.setSplitPane((javax.swing.JSplitPane) comp);
			owner.getSplitPane().addPropertyChangeListener(
					owner.getUiListener());
		}
	}
}

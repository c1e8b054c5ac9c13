/*
 * Finds the JSplitPane that contains a CategoryPane and keeps divider handling attached to it. A
 * hierarchy listener on the pane finds the split pane again when the component tree changes. A
 * property listener on the split pane re-hooks the divider after a UI change, and a mouse listener
 * applies divider releases to the pane's width. Each listener is created once and reused so it can
 * be removed later.
 */
package app.dock;

public class SplitPaneTracker {
	private CategoryPane context;
	/**
	 * DividerUiListener reads this field directly.
	 */
	javax.swing.JSplitPane splitPane;
	private java.awt.event.HierarchyListener hierarchyListener;
	private java.beans.PropertyChangeListener uiListener;
	private java.awt.event.MouseListener dividerListener;

	public SplitPaneTracker(CategoryPane context) {
		setContext(context);
	}

	protected void setContext(CategoryPane value) {
		// This local holds the split pane found by the search below, or null if there is none;
		// HierarchyWatcher later replaces the field's value when the hierarchy changes.
		javax.swing.JSplitPane splitPane = null;

		// At this point the field still holds the previous pane, so that pane's hierarchy listener
		// is removed before the field is replaced.
		if (context != null) {
			context.removeHierarchyListener(getHierarchyListener());
		}

		this.context = value;

		if (context != null) {
			context.addHierarchyListener(getHierarchyListener());
			// The search starts at the parent; if no ancestor is a JSplitPane, c ends as null and
			// so does the tracked split pane.
			java.awt.Container c = context.getParent();
			while (c != null && !(c instanceof javax.swing.JSplitPane)) {
				c = c.getParent();
			}
			splitPane = (javax.swing.JSplitPane) c;
		}
		setSplitPane(splitPane);
	}

	protected CategoryPane getContext() {
		return context;
	}

	protected void setSplitPane(javax.swing.JSplitPane value) {
		// The mouse listener moves with the tracked pane, so at most one split pane holds it.
		if (splitPane != null) {
			splitPane.removeMouseListener(getDividerListener());
		}
		splitPane = value;
		if (splitPane != null) {
			splitPane.addMouseListener(getDividerListener());
		}
	}

	protected javax.swing.JSplitPane getSplitPane() {
		return splitPane;
	}

	protected java.awt.event.HierarchyListener getHierarchyListener() {
		if (hierarchyListener == null) {
			hierarchyListener = new HierarchyWatcher(this);
		}
		return hierarchyListener;
	}

	protected java.beans.PropertyChangeListener getUiListener() {
		if (uiListener == null) {
			uiListener = new DividerUiListener(this);
		}
		return uiListener;
	}

	protected java.awt.event.MouseListener getDividerListener() {
		if (dividerListener == null) {
			dividerListener = new DividerReleaseListener(this);
		}
		return dividerListener;
	}
}

/*
 * Sets up three tree-side panes at one shared scaled size and records them as visible in the
 * project tree options. It also ties a map-tree listener to the given view, so the static
 * VisibilityCallback follows the view's mapTreeOn flag; uninstall removes the listener and hides
 * the callback.
 */
package app.diagram11;

import app.settings2.OptionsRegistry;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import app.model.DocumentElement;
import app.util.UiScale;

public class DiagramDockLayout extends DockingLayoutState {

	/**
	 * Shared by every instance and by MapTreeListener; while it is null, visibility updates are
	 * skipped.
	 */
	private static VisibilityCallback callback;

	public static void setCallback(VisibilityCallback callback) {

		DiagramDockLayout.callback = callback;

	}

	static VisibilityCallback getCallback() {

		return callback;

	}

	private static final Dimension treeViewSize = UiScale.getInstance()
			.scale(200, 244);

	private DocumentElement view;
	private PropertyChangeListener listener;

	public void install(PaneSink paneSink, DocumentElement view) {

		// Suspension is off during setup and is turned back on in the finally block, even if a
		// step throws.
		paneSink.setSuspended(false);
		try {
			paneSink.setPaneSize("EvneRenView",
					treeViewSize);
			paneSink.setPaneSize(
					"ModelTreeView", treeViewSize);
			paneSink.setPaneSize("Property",
					treeViewSize);
			paneSink.showPane("EvneRenView");
			paneSink.showPane("ModelTreeView");
			paneSink.showPane("Property");
			OptionsRegistry.getInstance().getProjectTreeOptions()
					.setEvneRenVisible(true);
			OptionsRegistry.getInstance().getProjectTreeOptions()
					.setModelTreeVisible(true);
			OptionsRegistry.getInstance().getProjectTreeOptions()
					.setPropertyVisible(true);
			// Detaches from any previously installed view first, so a repeated install does not
			// leave the old view notifying this layout.
			if (this.view != null && listener != null) {
				this.view.removeListener(listener);
				this.view = null;
				this.listener = null;
			}
			this.view = view;
			this.listener = new MapTreeListener(this);
			this.view.addListener(listener);
			VisibilityCallback target = getCallback();
			if (target != null) {
				target.setVisible(view.isMapTreeOn());
			}
		} finally {
			paneSink.setSuspended(true);
		}

	}

	public void uninstall() {

		if (view != null && listener != null) {
			view.removeListener(listener);
			view = null;
			listener = null;
		}
		VisibilityCallback target = getCallback();
		if (target != null) {
			target.setVisible(false);
		}

	}

}

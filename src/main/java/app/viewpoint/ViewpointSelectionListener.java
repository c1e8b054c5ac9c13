package app.viewpoint;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The <code>ListSelectionListener</code> instantiated to enable and
 * disable the appropriate user interface elements when new
 * selections in the viewpoint list are made.
 */
class ViewpointSelectionListener implements ListSelectionListener {
	final ViewpointsPanel panel;

	ViewpointSelectionListener(ViewpointsPanel panel) {
		this.panel = panel;
	}

	public void valueChanged(ListSelectionEvent evt) {
		// ignore changes caused by resorting the list
		if (this.panel.isIgnoringSelection())
			return;

		// properly enable the buttons based on the selection
		final List<ViewpointItem> items = this.panel.getSelectedEntries();
		if (!items.isEmpty()) {
			this.panel.removeButton.setEnabled(this.panel.viewpointList.isEnabled());
		} else {
			this.panel.removeButton.setEnabled(false);
		}
	}
}

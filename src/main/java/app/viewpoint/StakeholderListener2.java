package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultListModel;

import app.model.Viewpoint2;

/**
 * The property change listener added to the viewpoints listed in a
 * <code>ViewpointsPanel</code>.  If a listed viewpoint is renamed or
 * deleted then the list is updated accordingly.
 */
class StakeholderListener2 implements PropertyChangeListener {
	final ViewpointsPanel panel;

	StakeholderListener2(ViewpointsPanel panel) {
		this.panel = panel;
	}

	/*
	 * @see java.beans.PropertyChangeListener#propertyChange(
	 *          java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// determine the type of change
		String propName = evt.getPropertyName();
		if ("name".equals(propName)) {
			// resort the list for the renamed viewpoint
			this.panel.resortList();
		} else if ("deleted".equals(propName)) {
			// this viewpoint was deleted, so find it in the list and remove it
			Viewpoint2 viewpoint = (Viewpoint2) evt.getSource();
			DefaultListModel model = (DefaultListModel) this.panel.viewpointList.getModel();
			// Matches by identity, not equals, and removes only the first match, then refreshes
			// the add button because the deleted viewpoint also leaves the available set.
			for (int i = 0; i < model.size(); i++) {
				ViewpointItem item = (ViewpointItem) model.getElementAt(i);
				if (item.getViewpoint() == viewpoint) {
					model.removeElement(item);
					this.panel.updateAddButton();
					break;
				}
			}
		}
	}
}

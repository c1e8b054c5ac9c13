package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultListModel;

import app.model.Viewpoint2;

/**
 * The property change listener added to the stakeholder edited in a
 * <code>ViewpointsPanel</code> to listen for changes on its associated
 * viewpoints.  If a viewpoint is added or removed then this panel is
 * updated accordingly.
 */
class ViewpointListListener implements PropertyChangeListener {
	final ViewpointsPanel panel;
	
	ViewpointListListener(ViewpointsPanel panel) {
		this.panel = panel;
	}

	/*
	 * @see java.beans.PropertyChangeListener#propertyChange(
	 *          java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		if ("viewpointAdded".equals(propName)) {
			// a viewpoint was added, so add it to the list
			Viewpoint2 viewpoint = (Viewpoint2) evt.getNewValue();
			DefaultListModel model = (DefaultListModel) this.panel.viewpointList.getModel();
			// The new item does not get the rename/delete listener here; only reload attaches it.
			ViewpointItem item = new ViewpointItem(viewpoint);
			model.addElement(item);
			// Selection is set after resorting so the new entry stays selected at its sorted
			// position and is scrolled into view.
			this.panel.resortList();
			this.panel.updateAddButton();
			this.panel.viewpointList.setSelectedValue(item, true);
		} else if ("viewpointRemoved".equals(propName)) {
			// a viewpoint was removed, so remove it from the list
			Viewpoint2 viewpoint = (Viewpoint2) evt.getOldValue();
			DefaultListModel model = (DefaultListModel) this.panel.viewpointList.getModel();
			for (int i = 0; i < model.size(); i++) {
				ViewpointItem item = (ViewpointItem) model.getElementAt(i);
				// Removes only the first entry that is the same object, matched by identity.
				if (item.getViewpoint() == viewpoint) {
					model.removeElement(item);
					this.panel.updateAddButton();
					break;
				}
			}
		}
	}
}

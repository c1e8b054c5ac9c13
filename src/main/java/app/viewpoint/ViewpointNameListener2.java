package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.Stakeholder;

/**
 * A <code>PropertyChangeListener</code> constructed to listen for
 * name changes on the stakeholder of a <code>ViewpointOption</code>.
 * @see ViewpointOption
 */
class ViewpointNameListener2 implements PropertyChangeListener {
	final ViewpointOption item;

	ViewpointNameListener2(ViewpointOption item) {
		this.item = item;
	}

	/*
	 * @see java.beans.PropertyChangeListener#propertyChange(
	 *          java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Stakeholder viewpoint = this.item.getViewpoint();
		// Every property event runs this, but only "name" events change the label.
		if ("name".equals(evt.getPropertyName()))
			this.item.setLabel(viewpoint.getName());
	}
}

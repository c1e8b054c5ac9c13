/*
 * Passes editor changes on the bound diagram to the panel. One property turns the event's selected
 * elements into the panel's selection. Another property resets the panel to a blank state and
 * shows the source node's diagram again.
 */
package app.notify;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.view.DiagramNode;
import app.diagram.EditorEvent;
import app.model.ModelElement3;

class ModelChangeListener implements PropertyChangeListener
{
	final SelritiaPanel owner;

	ModelChangeListener(SelritiaPanel owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final String name = evt.getPropertyName();
		if ("9SlMdCg".equals(name)) {
			final Object value = evt.getNewValue();
			if (value instanceof EditorEvent) {
				ModelElement3[] selection = ((EditorEvent) value).elements;
				int count = selection != null ? selection.length : 0;
				// A single element is selected by its id only when getAddToRepository is 1.
				// Several elements select the first one's type code with one empty id. An empty or
				// null array clears the selection.
				if (count == 1) {
					ModelElement3 model = selection[0];
					if (model.getAddToRepository() == 1) {
						owner.setSelection(owner.typeCodeOf(model.getModelType()),
							new String[] {model.getId()});
					} else {
						owner.setSelection(null, null);
					}
				} else if (count > 1) {
					owner.setSelection(owner.typeCodeOf(selection[0].getModelType()), new String[] {""});
				} else {
					owner.setSelection(null, null);
				}
			}
		} else if ("2EdSt".equals(name)) {
			final Object model = evt.getSource();
			if (model instanceof DiagramNode) {
				// Clearing this flag first means a later reset does not release the diagram
				// service for this refresh.
				owner.pendingRefresh = false;
				ToolbarPanel state = new ToolbarPanel();
				owner.switchState(state);
				owner.showModel(((DiagramNode) model).getDiagram(), false, true);
			}
		}
	}
}

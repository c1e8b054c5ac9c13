/*
 * Reacts only to "parentChanged" property events whose old and new parents differ. It logs both
 * parent names and queues the moved element in the manager's pending list, so the next reset marks
 * its new ancestors.
 */
package teamwork.handles;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.util.Logger;

public class ParentChangeListener implements PropertyChangeListener {
	private HandleModelManager handleManager;

	ParentChangeListener(HandleModelManager handleManager) {
		super();
		this.handleManager = handleManager;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String propName = event.getPropertyName();
		
		// process full parent changes
		if ("parentChanged".equals(propName)) {
			ModelElement3 source = (ModelElement3) event.getSource();
			
			ModelElement3 oldParent = (ModelElement3) event.getOldValue();
			ModelElement3 newParent = (ModelElement3) event.getNewValue();
			// Parents are compared by reference, so an event that reports the same parent object
			// as both old and new queues nothing.
			if (oldParent != newParent) {
				// either parent may be null
				String oldParentName = oldParent != null ? oldParent.getName() : null;
				String newParentName = newParent != null ? newParent.getName() : null;
				Logger.error("ParentChanged: " + event.getSource() + "; old=" + oldParentName + "; new=" + newParentName);
				
				// queue the moved model; its parents are handled with the pending models
				handleManager.addPendingModel(source);
			}
		}
	}
}

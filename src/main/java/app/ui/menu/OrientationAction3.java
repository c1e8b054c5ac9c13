/*
 * Applies the orientation picked in OrientationMenu2 to every diagram element that shares the
 * clicked element's diagram key, inside one compound edit. The radio item's action command carries
 * the new value, 1 or 0.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.dependents.AnnotatedEntry;
import app.undo4.UndoManager2;
import app.actions.ActionBase;
import app.change.ModelPropertyChange;
import app.diagram.OrientationElement;
import app.undo.CompoundEdit;
import app.diagram.DiagramElement;
import app.access.AccessControl;

class OrientationAction3 extends ActionBase {
	
	final OrientationMenu2 owner;
	
	OrientationAction3(OrientationMenu2 owner) {
		this.owner = owner;
	}
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		// When the diagram may not be edited nothing happens, and no compound edit is opened.
		if (AccessControl.canEditDiagram(owner.element.getDiagramModel())) {
		
		CompoundEdit ce = new CompoundEdit();
		ce.addEntry(new AnnotatedEntry(owner.element,
				6, "Orientation", 1));
		ce.begin(0);

		UndoManager2 um = UndoManager2.getCurrent();
		// Changes are only remembered when an undo manager exists, is enabled and is not running;
		// otherwise orientations are set with no undo entries.
		boolean remember = um != null && um.isEnabled() && !um.isRunning();

		int orientation = Integer.parseInt(e.getActionCommand());
		
		
		// Each element found under the diagram key is cast to OrientationElement and gets the same
		// orientation.
		DiagramElement[] elements = owner.element.getDiagramModel().getElementsByKey(owner.element.getDiagramKey());

		for (int i = elements.length - 1; i >= 0; --i) {
			OrientationElement de = (OrientationElement) elements[i];
			if (remember) {
				um.remember(new ModelPropertyChange(de,
						"orientation", int.class));				
			}
			de.setOrientation(orientation);
		}

		ce.end();
		}
	}

}

/*
 * Undo record that alternates direction on each apply, undoing or redoing a child reparenting. It
 * holds up to two ChildEntry steps, an optional swap of a node's names, and an optional diagram
 * element whose owner is swapped. ChildEntry reads the shared forward flag, so the entries run
 * before the flag flips at the end of apply.
 */
package app.undo3;

import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.ModelElement3;
import app.nodes.ClassNode;
import app.undo.ModelUndoBase;

public class ChildChangeUndo extends ModelUndoBase {
	private ChildEntry primaryEntry;
	private ChildEntry secondaryEntry;
	private ClassNode uiState;
	private String[] savedUiNames;
	/**
	 * Package-private so that ChildEntry can read the current direction.
	 */
	boolean forward = true;
	private DiagramElement diagram;	// primary affected element
	private ModelElement3 savedDiagramOwner;	// primary affected element's original owner
	
	public void clear() {
		if (primaryEntry != null) {
			primaryEntry.clear();
			primaryEntry = null;
		}
		if (secondaryEntry != null) {
			secondaryEntry.clear();
			secondaryEntry = null;
		}
		uiState = null;
		savedUiNames = null;
		diagram = null;
		savedDiagramOwner = null;
	}
	
	public void apply() {
		if (primaryEntry != null)
			primaryEntry.apply();
		if (secondaryEntry != null)
			secondaryEntry.apply();
		if (uiState != null) {
			// Swapping the stored names with the current ones means the next apply reverts this
			// one.
			String[] tempNames = savedUiNames;
			savedUiNames = uiState.getNames();
			uiState.setNames(tempNames);
		}
		if (diagram != null) {
			// The forward pass clears the element's parent and the reverse pass clears its
			// connector target; the owner is swapped in both directions.
			if (forward)
				diagram.setParent(null);
			else
				diagram.setConnectorTarget((ConnectorTarget) null);
			ModelElement3 tempOwner = savedDiagramOwner;
			savedDiagramOwner = diagram.getOwner();
			diagram.setOwner(tempOwner);
		}
		forward = !forward;
	}
	
	public void addChildChange(AssociationEnd3 out, Classifier outgoingProps, AssociationEnd2 incoming) {
		ChildEntry entry = new ChildEntry(this, out, outgoingProps, incoming, incoming.getPreviousParent());
		// The first change fills the primary slot and later ones go to the secondary slot, so a
		// third call replaces the second.
		if (primaryEntry == null) {
			primaryEntry = entry;
		} else {
			secondaryEntry = entry;
		}
	}
	
	public void setUiAndNames(ClassNode ui, String[] names) {
		uiState = ui;
		savedUiNames = names;
	}
	
	public void setTargetElement(DiagramElement elt) {
		diagram = elt;
		savedDiagramOwner = diagram.getOwner(); 
	}

}

package app.view;

import app.diagram.DiagramElement;

/**
 * An activity shape of a BPEL microflow, owned by the action that holds the flow.
 */
public interface BpelActivityShape extends DiagramNode {

	/** The action shape whose microflow the activity belongs to. */
	DiagramElement getOwningAction();
}

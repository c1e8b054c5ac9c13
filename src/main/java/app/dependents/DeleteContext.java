/*
 * Callbacks MasterViewDeleter uses during a delete: undo opens before the first confirmed
 * deletion, a Command is created per element, then finishAction and endUndo follow.
 */
package app.dependents;

import java.awt.Component;
import java.util.Vector;

import app.diagram.DiagramElement;
import v.model.Command;

public interface DeleteContext
{
	Component getComponent();

	void markForDeletion(DiagramElement xNode);

	Vector getElements();

	void beginUndo();

	Command createAction(char iID);

	void finishAction(char iID,
		boolean bUndoRunning,
		boolean bDidUndo);

	void endUndo();
}

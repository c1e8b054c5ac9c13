/*
 * Reacts to a diagram leaving the model by running DeleteDiagramTask as a write action, which
 * closes and deletes its file. Removals that happen while a sync runs are skipped, and additions
 * do nothing.
 */
package app.diagram.file;

import app.umlutil.ActionRunner;
import app.diagram.Diagram2;
import app.model.DiagramListener;
import app.diagram.DiagramModel2;

class DiagramRemovalListener implements DiagramListener {

	final DiagramFileManager owner;

	DiagramRemovalListener(DiagramFileManager owner) {
		this.owner = owner;
	}

	public void diagramAdded(DiagramModel2 model, Diagram2 element) {
		// did nothing
	}

	public void diagramRemoved(DiagramModel2 model, final Diagram2 element)
	{
		if (owner.settings.getSyncController().isSyncing())
			return;
		ActionRunner.getInstance().runWrite(new DeleteDiagramTask(this, element));
	}

}

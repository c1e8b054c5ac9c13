/*
 * Keeps the manager's diagram listener attached to the current project's diagram model. On each
 * project change it is detached from the old model and attached to the new one, skipping a null
 * model or project.
 */
package app.diagram.file;

import app.diagram.DiagramModel2;
import app.project.Project2;
import app.project.ProjectAdapter;

class DiagramChangeListener extends ProjectAdapter {

	final DiagramFileManager owner;
	DiagramChangeListener(DiagramFileManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void projectChanged(Project2 project, DiagramModel2 oldModel) {
		if (oldModel != null) {
			oldModel.removeDiagramListener(owner.diagramListener);
		}
		if (project != null && project.getDiagrams() != null) {
			project.getDiagrams().addDiagramListener(owner.diagramListener);
		}
	}
}

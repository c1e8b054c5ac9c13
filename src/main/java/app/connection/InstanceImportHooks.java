/*
 * Import hooks that forward both steps, source resolution and result handling, to the owning
 * dialog's protected methods. A subclass of ImportProjectPanel that overrides those methods
 * therefore changes how its own imports run.
 */
package app.connection;

import java.awt.Component;

import app.sync2.TeamworkManager;
import app.vcs.sync.ProjectSettings;
import app.model8.ChangeItem;
import app.project.Project2;

class InstanceImportHooks implements ImportHooks {
	final ImportProjectPanel owner;

	InstanceImportHooks(ImportProjectPanel owner) { this.owner = owner; };

	public ImportedFile resolveSource(
			ProjectSettings conn,
			int projectType,
			Project2 project,
			ProjectForm projInfo,
			TeamworkManager context) {
		return owner.resolveSource(conn, projectType, project, projInfo, context);
	}

	public void onImportResult(
			Component window,
			ChangeItem plOp, 
			DoneCallback finishCall,
			ProjectForm projInfo, 
			TeamworkManager context) {
		owner.onImportResult(window, plOp, finishCall, projInfo, context);
	}
}

/*
 * Import hooks with no dialog behind them. Both steps call ImportProjectPanel's static methods
 * directly, so runImport always gets the default source resolution and result handling.
 */
package app.connection;

import java.awt.Component;

import app.sync2.TeamworkManager;
import app.vcs.sync.ProjectSettings;
import app.model8.ChangeItem;
import app.project.Project2;

final class StaticImportHooks implements ImportHooks {
	public ImportedFile resolveSource(
			ProjectSettings conn,
			int projectType,
			Project2 project,
			ProjectForm projInfo,
			TeamworkManager context) {
		return ImportProjectPanel.resolveSourceStatic(conn, projectType, project, projInfo, context);
	}

	public void onImportResult(
			Component window,
			ChangeItem plOp, 
			DoneCallback finishCall,
			ProjectForm projInfo, 
			TeamworkManager context) {
		ImportProjectPanel.handleImportResult(window, plOp, finishCall, projInfo, context);
	}
}

package app.connection;

import java.awt.Component;

import app.model8.ChangeItem;
import app.project.Project2;
import app.sync2.TeamworkManager;
import app.vcs.sync.ProjectSettings;

/**
 * The two steps of a project import that differ between the dialog and an import run without it:
 * where the project file comes from, and what is done with the server's answer.
 */
interface ImportHooks {

	ImportedFile resolveSource(ProjectSettings conn, int projectType, Project2 project, ProjectForm projInfo,
			TeamworkManager context);

	void onImportResult(Component window, ChangeItem plOp, DoneCallback finishCall, ProjectForm projInfo,
			TeamworkManager context);
}

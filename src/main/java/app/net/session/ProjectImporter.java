/*
 * Uploads a zipped project to the server and, on success, returns a local entry for the new
 * project. Request data comes from an ItemsHolder: parent as server node, path as name, getUrl as
 * relative directory, getBranch as description, plus its user list.
 */
package app.net.session;

import java.io.File;

import app.checkin.serial.ConflictGroup;
import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ProjectUser;
import app.checkin.serial.ServerResult;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;
import app.util.IdGenerator;

public class ProjectImporter {
	private final VptsRepository repository;

	public ProjectImporter(VptsRepository repository) {
		this.repository = repository;
	}

	public ItemRef importProject(ItemConstants project, File zipFile) {
		ItemRef result = new ItemRef();

		ProjectSource server = (ProjectSource) project.getParent();
		String name = project.getPath();
		String branchName = project.getUrl();
		String description = project.getBranch();
		String repositoryName = repository.getEntryName(server);
		// The id is generated on the client and used both in the uploaded ProjectStruct and in the
		// returned ConflictGroup, so the new local entry carries the same project id as the server
		// copy.
		String projectId = IdGenerator.nextId();

		ProjectStruct projectStruct = new ProjectStruct();
		projectStruct.setName(name);
		projectStruct.setDescription(description);
		projectStruct.setId(projectId);
		projectStruct.setRelativeProjDir(branchName);

		// The cast requires the project to be an ItemsHolder, otherwise a ClassCastException is
		// thrown.
		ProjectUser[] users = ((ItemsHolder) project).getItems();
		projectStruct.setUsers(users);

		ProjectImportClient client = new ProjectImportClient();
		ServerResult serverResult = client.importProject(repositoryName, server
				.toConnectionInfo(), projectStruct, zipFile);
		if (serverResult != null) {
			if (serverResult.isSuccess()) {
				result.setSuccess(true);
				ConflictGroup newproject = new ConflictGroup(projectId, name,
						name);
				newproject.setKind(1);
				newproject.setBranchName(description);
				result.setItem(new ProjectEntry(server, newproject));
			} else {
				result.setErrorMessage(serverResult.getErrorMessage());
			}
		} else {
			result.setErrorMessage("Import project to server fail.");
		}

		return result;
	}
}

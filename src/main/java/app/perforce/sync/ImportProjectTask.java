package app.perforce.sync;

import java.io.File;

import app.db.FileUtils;
import app.model8.ChangeItem;
import app.model8.ConnectionConfig;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.ServerReference;
import app.remote.VersionedFileItem;
import app.util.Logger;

/**
 * Imports a new project into a depot folder: a workspace of its own maps the folder to the
 * project's working folder, the project file is added there and submitted. The workspace stays,
 * as the project's, and the result's entry is the project. Null when p4 fails, a label when the
 * folder is the depot root.
 */
public class ImportProjectTask {
	private final PerforceProvider context;

	public ImportProjectTask(PerforceProvider context) {
		this.context = context;
	}

	public ChangeItem importProject(ConnectionConfig config, File projectFile) {
		ChangeItem result = new ChangeItem();
		RemoteAddress address = ((ServerReference) config.getRepository()).getServer();
		String depotPath = config.getRootPath();
		String projectName = config.getDisplayName();
		String comment = config.getUrl();
		if (!projectFile.getName().equals(projectName + ".vpp")) {
			Logger.error(" lProjectName wrong : " + projectFile);
			return null;
		}
		if (depotPath == null || depotPath.trim().equals("") || depotPath.equals(PerforceProvider.DEPOT_ROOT)) {
			Logger.error("cannot import file under depot root , path " + depotPath);
			result.setLabel("Cannot import file under depot root.");
			return result;
		}
		PerforceClient client = this.context.getClient();
		File workingDir = this.context.getWorkingDir(projectFile);
		workingDir.mkdirs();
		String workspace = this.context.makeUniqueName(address, "vp" + projectName);
		if (client.submitChangelist(workspace, FileUtils.canonicalPath(workingDir), depotPath, address, "vptw p4 workspace.") != null) {
			Logger.error("cannot create workspace " + workspace + " , " + address.getAddress());
			return null;
		}
		File vpp = this.context.getExportFile(projectFile, projectName, "vpp");
		FileUtils.copyFile(projectFile, vpp);
		client.removeFile(address, workingDir.getAbsolutePath(), workspace, vpp.getAbsolutePath());
		if (!client.moveFile(address, workspace, (comment == null || comment.trim().equals("")) ? "Import." : comment)) {
			Logger.error("submit fail");
			return null;
		}
		VersionedFileItem entry = new VersionedFileItem(new ItemKey(address, depotPath, projectName + ".vpp"));
		entry.setBaseName(workspace);
		entry.setLocalPath(projectFile.getAbsolutePath());
		result.setEnabled(true);
		result.setEntry(entry);
		return result;
	}
}

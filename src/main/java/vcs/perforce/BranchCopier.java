/*
 * Copies a project's .vpp file from one Perforce depot folder to another through a short-lived
 * workspace. runCopyBranch reads the source location and the change details, then hands them to
 * copyBranch. copyBranch creates a temporary workspace, integrates the file, submits the edit, and
 * then removes both the workspace and its temp directory. It returns null on success or an error
 * string. runCopyBranch turns that string into a ProjectHolder and, when the action asks for it,
 * adds an entry pointing at the copied file.
 */
package vcs.perforce;

import java.io.File;

import app.tree5.FileUtils;
import app.util.PathUtils;
import app.vcs.model.BranchAction;
import app.vcs.model.ChangeItem;
import app.vcs.model.ProjectHolder;
import app.util.Logger;

public class BranchCopier {

	private final PerforceProvider context;
	
	/**
	 * Taken from the provider once at construction, and used by copyBranch for every Perforce
	 * operation.
	 */
	private P4Adapter client;
	public BranchCopier(PerforceProvider context) {
		this.context = context;
		client = this.context.getP4Helper();
	}

	public ProjectHolder runCopyBranch(PerforceFile initial, BranchAction action) {
		// The action must also be a ChangeItem: its owner is read as the target folder, its
		// summary as the submit comment, and its type as the integrate mode.
		ChangeItem change = (ChangeItem)action;
		
		PerforceFile  project = initial;

		PerforceLocation location = project.getLocation();
		String displayName = project.getDisplayName();
		String clientName = project.getClientName();
		
		PerforceConnection connection = location.getConnection();
		String dir = location.getDirectory();
		String source = change.getOwner();
		String dest = change.getSummary();
		int type = change.getType();
		ProjectHolder result = new ProjectHolder();
		String failureReason = copyBranch(connection, dir, source, displayName, clientName, dest, type);

		// A blank reason counts as success, the same as null.
		if (failureReason != null && !failureReason.trim().equals("")) {
			result.setErrorMessage(failureReason);
		} else {
			result.setSuccess(true);
			if (!"Do nothing".equals(action.getAction())) {
				// Recomputes the target folder with the same arguments copyBranch used, so the
				// entry points at the file that was actually written.
				PerforceLocation location1 = new PerforceLocation(connection, targetDirectory(dir, source, displayName), displayName + ".vpp");
				
				result.setEntry(new PerforceFile(location1));
			}
		}
		return result;
	}
	
	/**
	 * Returns null only when both integration and the follow-up edit succeed. Any other outcome
	 * returns a message, and cleanup runs in both cases.
	 */
	public String copyBranch(PerforceConnection connection, String dir, String newDir,
			String fileName, String clientName, String comment, int opType) {

		if (comment == null || comment.trim().equals("")) {
			comment = "Create branch.";
		}
		newDir = targetDirectory(dir, newDir, fileName);
		
		String sourceFile = PathUtils.join(dir, fileName + ".vpp");
		String targetFile = PathUtils.join(newDir, fileName + ".vpp");
		String workspaceName = "vptw_ws_" + System.currentTimeMillis();
		File tempDir = FileUtils.createTempDirectory("vptw_p4_cb");
		String depot = getDepotRoot(dir);
		// Creates the temporary workspace, rooted at the temp directory and mapped to the first
		// depot segment. If this fails, nothing has been integrated, so only the temp directory
		// needs removing.
		boolean created = client.submitFiles(workspaceName, tempDir.getAbsolutePath(), depot, connection, comment, null);
		if(!created){
			FileUtils.deleteRecursively(tempDir);
			return "Create workspace '"+workspaceName+"' fail.";
		}
		boolean integrated = false;
		boolean edited = false;
		integrated = client.integrateRevision(connection, sourceFile, targetFile,
				opType, workspaceName);
		Logger.info("lCanIntegrate " + integrated);
		// The edit and submit are attempted only after a successful integrate, so edited stays
		// false when integration fails.
		if (integrated) {
			edited = client.editFile(connection, workspaceName, comment);
			Logger.info("lCanSubmit " + edited);
		}
		
		// The workspace is deleted before the result is decided, so no temporary client is left
		// behind on success or failure.
		boolean deleteResult = client.forceDeleteClient(connection, workspaceName, true);
		if(!deleteResult){
			Logger.error("cannot delete work space try default client to delete");
			client.deleteClientNoOwner(connection, workspaceName, true);
		}
		FileUtils.deleteRecursively(tempDir);
		if (edited) {
			return null;
		}
		return "Copy branch fail";
	}
	
	/**
	 * The folder the project is copied to: when the project name equals the source folder's name
	 * but not the target's, the project gets its own folder under the target path.
	 */
	private static String targetDirectory(String dir, String newDir, String fileName) {
		if(fileName.equals(PathUtils.fileName(dir))
				&&!fileName.equals(PathUtils.fileName(newDir))){
			return PathUtils.join(newDir, fileName);
		}
		return newDir;
	}

	/**
	 * Takes the first path segment after the leading slashes. For example, "//depot/main/proj"
	 * becomes "depot/main/proj", the first "/" is at index 5, and the result is "depot". A path
	 * with no further "/" is returned whole, and null gives null.
	 */
	private String getDepotRoot(String dir) {
		if(dir!=null) {
			if(dir.startsWith("//")) {
				dir = dir.substring(2);
			} else if(dir.startsWith("/")) {
				dir = dir.substring(1);
			}
			int index = dir.indexOf("/");
			if (index > 0) {
				return dir.substring(0, index);
			}
			return dir;
		}
		return null;
	}

}

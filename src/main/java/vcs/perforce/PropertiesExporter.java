/*
 * Decides what to do with a project's local .prop file in its workspace. If the provider reports
 * no changes for it, the file is deleted. Otherwise the file's open change is reverted in the
 * entry's workspace.
 */
package vcs.perforce;

import java.io.File;

import app.vcs.model.RemoteItem;

public class PropertiesExporter {

	private final PerforceProvider context;
	public PropertiesExporter(PerforceProvider context) {
		this.context = context;
	}

	public void exportProperties(RemoteItem entry) {
		PerforceFile pf = (PerforceFile)entry;
		PerforceConnection connection = pf.getLocation().getConnection();
		File local = context.getFileWithExtension(new File(entry.getLocalPath()), entry.getDisplayName(), "prop");
		// The check uses the file's parent folder as the workspace directory, and the same folder
		// is passed to the revert.
		if (!context.hasChanges(connection, local.getParentFile().getAbsolutePath(),
				pf.getClientName(), local.getAbsolutePath())) {
			local.delete();
		} else {
			context.getP4Helper().revertFile(connection, pf.getClientName(), local.getAbsolutePath(), local.getParentFile().getAbsolutePath());
		}
	}
	
}

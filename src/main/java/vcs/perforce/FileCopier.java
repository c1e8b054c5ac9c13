/*
 * Refreshes the local copy of a Perforce project file: the central .vpp file is reverted through
 * the adapter and then copied over the file at the item's local path.
 */
package vcs.perforce;

import java.io.File;

import app.tree5.FileUtils;
import app.vcs.model.RootItem;

public class FileCopier {
	
	private final PerforceProvider connection;
	
	public FileCopier(PerforceProvider connection) {
		this.connection = connection;
	}

	public RootItem copyFile(PerforceFile item) {
		RootItem result = new RootItem();
		PerforceFile pf = item;
		File fileLoc = new File(pf.getLocalPath());
		File centralFile = connection.getVppFile(fileLoc, pf.getDisplayName());
		// The revert runs before the copy, so the local file receives the central file's contents
		// after the revert. The central file's folder is passed as the working directory.
		connection.getP4Helper().revertFile(pf.getLocation().getConnection(), pf.getClientName(), centralFile.getAbsolutePath(),
				centralFile.getParentFile().getAbsolutePath());
		FileUtils.copyFile(centralFile, fileLoc);
		// Success is set unconditionally after the copy.
		result.setSuccess(true);
		return result;
	}
}

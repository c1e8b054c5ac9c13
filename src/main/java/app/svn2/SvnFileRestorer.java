/*
 * Copies the file that context.getVppFile names for a project over the project's local path, but
 * only when the client's isNumeric check on that file passes.
 */
package app.svn2;

import app.tree5.FileUtils;
import app.vcs.model.RootItem;
import java.io.File;

public class SvnFileRestorer {

	private final SvnVcs context;

	public SvnFileRestorer(SvnVcs context) {
		this.context = context;
	}

	/**
	 * When the check fails nothing is copied and the RootItem comes back with success left unset.
	 */
	public RootItem restoreFile(SvnProject project) {
		RootItem ret = new RootItem();
		File ppFile = new File(project.getLocalPath());
		File from = context.getVppFile(ppFile, project.getDisplayName());
		if (context.getClient().isNumeric(from.getAbsolutePath())) {
			FileUtils.copyFile(from, ppFile);
			ret.setSuccess(true);
		}
		return ret;
	}

}

package app.teamwork2;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts file names that begin with the working copy's display name followed by ".vpp_work_". The
 * display name is read again on each call.
 */
class WorkFileFilter implements FilenameFilter {
	final WorkingCopyBackup owner;

	WorkFileFilter(WorkingCopyBackup owner) {
		this.owner = owner;
	}

	public boolean accept(File dir, String name) {
		return name.startsWith(owner.workingCopy.getDisplayName()
				+ ".vpp_work_");
	}
}

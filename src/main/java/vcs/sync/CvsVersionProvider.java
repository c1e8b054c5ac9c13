/*
 * Fetches one version of a .vpp project from CVS. It exports the file from the entry's root,
 * directory and branch into a new temp folder, then returns a ProjectInfo holding the version and
 * a stream on the file, left open for the caller. It returns null when the export fails or leaves
 * no file; relativePath is not used.
 */
package vcs.sync;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.checkin.serial.ProjectInfo;
import app.cvs.CvsRoot;
import app.cvs.provider.CvsProvider2;
import app.tree5.FileUtils;
import cvs.entry.FileEntry;
import app.util.Logger;

public class CvsVersionProvider extends CvsHandlerBase implements VersionProvider {

	private final FileEntry entry;

	public CvsVersionProvider(CvsProvider2 environment, FileEntry entry) {
		super(environment);
		this.entry = entry;
	}

	public ProjectInfo getProjectForVersion(String relativePath, String projectName, int version, boolean trace) {

		CvsRoot root = entry.getLocation();
		String path = entry.getDirectory();
		String branch = entry.getBranchName();

		File localDir = FileUtils.createTempDirectory("tw_cvs_GPFV");
		File vpp = new File(localDir, projectName + ".vpp");
		vpp.deleteOnExit();
		if (trace) Logger.info("CVS getProjectForVersion CvsRoot : " + root + " , RelativePath : " + path + " , Version " + version);
		boolean result = environment.exportVersion(root, path, projectName, localDir, branch, version);
		if (result && vpp.exists()) {
			try {
				FileInputStream is = new FileInputStream(vpp);
				ProjectInfo inf = new ProjectInfo();
				inf.setStream(is);
				inf.setVersion(version);
				return inf;
			}
			catch (FileNotFoundException ex) {
				Logger.debug(ex);
				return null;
			}
		}
		Logger.error("cannot export");
		return null;
	}
}

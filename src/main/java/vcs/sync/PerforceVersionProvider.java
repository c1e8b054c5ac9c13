/*
 * Exports one revision of a .vpp project from Perforce into a fresh temp folder and returns a
 * ProjectInfo with the version and an open stream on the file. getProjectForVersion supplies the
 * entry's server and depot path. exportProject takes them as arguments so MergeToVersionProvider
 * can pass its own. It returns null when the export fails or leaves no file.
 */
package vcs.sync;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.checkin.serial.ProjectInfo;
import app.tree5.FileUtils;
import app.perforce.model.RevisionEntry;
import perforce.PerforceVcs;
import app.util.Logger;
import vcs.perforce.PerforceConnection;

public class PerforceVersionProvider extends ProviderBase implements VersionProvider {

	private final RevisionEntry connectionInfo;

	public PerforceVersionProvider(PerforceVcs server, RevisionEntry connectionInfo) {
		super(server);
		this.connectionInfo = connectionInfo;
	}


	public ProjectInfo getProjectForVersion(String relativePath, String projectName, int version, boolean trace) {
		// relativePath is passed on, but exportProject does not use it; the depot argument alone
		// decides what is exported.
		return exportProject(relativePath, projectName, version, trace, connectionInfo.getServer(), connectionInfo.getDepotPath());
	}


	public ProjectInfo exportProject(String relativePath, String projectName, int version, boolean trace, PerforceConnection conn, String depot) {
		File scratchPath = FileUtils.createTempDirectory("tw_p4_GPFV");

		File vpp = new File(scratchPath, projectName + ".vpp");
		vpp.deleteOnExit();
		if (trace) Logger.info("Perforce getProjectForVersion PerforceConnectionData : " + conn + " , RelativePath : " + depot + " , Version " + version);
		boolean result = server.exportFileRev(conn, depot, projectName, scratchPath, version, null);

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
		// The temp folder is removed only on failure; on success it stays because the returned
		// stream reads from it.
		FileUtils.deleteRecursively(scratchPath, (FileFilter) null);
		return null;
	}
}

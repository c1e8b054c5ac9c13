/*
 * Exports one revision of a .vpp project from Perforce into a new temporary folder and returns it
 * as a ProjectInfo holding an open stream. SyncTaskFactory and VersionedFileProvider both use it
 * as their ItemFactory for comparisons.
 */
package vcs.perforce;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.checkin.serial.ProjectInfo;
import app.commit.ItemFactory;
import app.tree5.FileUtils;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class PerforceFetcher implements ItemFactory {
	
	private final PerforceProvider connection;
	
	public PerforceFetcher(PerforceProvider connection) {
		this.connection = connection;
	}

	public ProjectInfo createItem(RemoteItem item, int version, boolean localTemp) {
		PerforceFile pf = (PerforceFile) item;
		PerforceLocation data = pf.getLocation();
		PerforceConnection spec = data.getConnection();
		String relativePath = data.getDirectory();
		String filename = pf.getDisplayName();
		// Every call creates its own temporary folder, so concurrent or repeated fetches do not
		// overwrite each other.
		File tmpDir = FileUtils.createTempDirectory("tw_p4_GPFV");
		File destFile = new File(tmpDir, filename + ".vpp");
		destFile.deleteOnExit();
		// The localTemp flag only controls this debug log line.
		if (localTemp) {
			Logger.debug("Perforce getProjectForVersion PerforceConnectionData : "
					+ spec + " , RelativePath : " + relativePath + " , Version "
					+ version);
		}
		// Success needs both a true export result and the expected "<name>.vpp" file on disk.
		if (connection.exportVpp(spec, relativePath, filename, tmpDir, version,
				null) && destFile.exists()) {
			try {
				// The caller owns the returned stream and must close it; the file itself is only
				// scheduled for deletion at JVM exit.
				FileInputStream fis = new FileInputStream(destFile);
				ProjectInfo info = new ProjectInfo();
				info.setStream(fis);
				info.setVersion(version);
				return info;
			} catch (FileNotFoundException e) {
				Logger.logException(e);
				return null;
			}
		}
		Logger.error("cannot export");
		//clean-up with possible remaining files
		FileUtils.deleteRecursively(tmpDir, (FileFilter) null);
		return null;
	}
}

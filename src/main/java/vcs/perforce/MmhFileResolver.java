/*
 * Supplies CheckinLogReader with the .mmh log of one revision of a Perforce project, exporting it
 * into the given folder.
 */
package vcs.perforce;

import java.io.File;

import app.commit.CheckinLogReader;
import app.vcs.model.RemoteItem;

public class MmhFileResolver extends CheckinLogReader {
	
	private final PerforceProvider connection;
	
	public MmhFileResolver(PerforceProvider connection) {
		this.connection = connection;
	}

	@Override
	protected File getCheckinLogFile(RemoteItem item, File parentDir, int revision) {
		PerforceFile pf = (PerforceFile) item;
		PerforceLocation data = pf.getLocation();
		String filename = pf.getDisplayName();
		PerforceConnection spec = data.getConnection();
		String relativePath = data.getDirectory();
		// The returned File is built from the display name alone, so it points at "<name>.mmh" in
		// parentDir whether or not the export produced it.
		File mmhFile = new File(parentDir, filename + ".mmh");
		connection.exportMmh(spec, relativePath, filename, parentDir, revision, null);
		return mmhFile;
	}
}

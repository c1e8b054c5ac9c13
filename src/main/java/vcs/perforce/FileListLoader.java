/*
 * Loads a project file's check-in history by asking the adapter for the history of its central
 * .vpp file and converting the entries into CheckinLogs wrapped in a response.
 */
package vcs.perforce;

import java.io.File;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.RevisionEntry;

public class FileListLoader {
	
	private final PerforceProvider connection;
	
	public FileListLoader(PerforceProvider connection) {
		this.connection = connection;
	}

	public CheckinLogResponse loadFileList(PerforceFile item) {
		if (item != null && item.getLocalPath() != null) {
			PerforceFile pf = item;
			File mmhFile = connection.getVppFile(new File(pf.getLocalPath()), pf.getDisplayName());
			String dir = mmhFile.getParentFile().getAbsolutePath();
			// The central file's parent folder is passed as the working directory for the history
			// request.
			CheckinLog[] logs = RevisionEntry.toCheckinLogs(connection.getP4Helper().getFileHistory(dir, pf.getClientName(), mmhFile.getAbsolutePath()));
			// A null conversion becomes an empty array, so callers that pass a valid item always
			// receive a non-null entries array.
			if (logs == null) {
				logs = new CheckinLog[0];
			}
			CheckinLogResponse resp = new CheckinLogResponse();
			resp.setEntries(logs);
			return resp;
		}
		// A null item or null local path returns a response whose entries were never set.
		return new CheckinLogResponse();
	}
}

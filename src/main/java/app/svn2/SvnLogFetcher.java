/*
 * Builds a project's checkin log response from the client's log entries for its full URL. Commit
 * dates are filled into those entries before they are converted into CheckinLog records.
 */
package app.svn2;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.RevisionEntry;
import app.util.PathUtil;
import app.util.Logger;

/**
 * Loads the checkin log of a project.
 */
public class SvnLogFetcher {

	private final SvnVcs context;

	public SvnLogFetcher(SvnVcs context) {
		this.context = context;
	}

	public CheckinLogResponse fetchLog(SvnProject project) {
		SvnLocation location = project.getLocation();
		location.getParentUrl();
		String u = location.getFullUrl();
		// The name sent with the log request is the full URL made relative to the repository root.
		String shortName = PathUtil.relativize(u, location.getRoot(), true);
		LogEntry[] entries = context.getLogEntries(u, true, true, shortName);
		saveLog(u, entries);
		CheckinLog[] checkinLog = RevisionEntry.toModifiedEntries(entries);
		// An empty array replaces null, so the response always carries an array.
		if (checkinLog == null) {
			checkinLog = new CheckinLog[0];
		}
		CheckinLogResponse response = new CheckinLogResponse();
		response.setEntries(checkinLog);
		return response;
	}

	/**
	 * Commit dates come from a second client call parsed by SvnXmlParser; any exception is only
	 * logged, so the log is still returned without them.
	 */
	private void saveLog(String u, LogEntry[] entries) {
		try {
			if (entries != null) {
				String options = context.getClient().formatOptions(u, true, false, false, true);
				new SvnXmlParser().applyCommitDates(entries, options);
			}
		} catch (Exception ex) {
			Logger.printException(ex);
		}
	}

}

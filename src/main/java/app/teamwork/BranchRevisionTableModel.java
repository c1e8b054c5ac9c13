package app.teamwork;

import app.branch.RevisionHistoryModel;
import app.branch.switcher.ProjectPluginDelegate;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.RevisionEntry;
import app.checkin.serial.RevisionItem2;

/**
 * The revisions of a branch project, as the branch switcher's server lists its check-in log, for
 * the history dialog that picks a revision range.
 */
public class BranchRevisionTableModel extends RevisionHistoryModel {

	private final ProjectPluginDelegate connector;
	private final RevisionItem2 project;
	private final String location;

	public BranchRevisionTableModel(ProjectPluginDelegate connector, RevisionItem2 project, String location) {
		this.connector = connector;
		this.project = project;
		this.location = location;
	}

	/** The log's user name becomes the label, its description the name, its version the index. */
	protected RevisionEntry[] fetchRevisions() {
		CheckinLogResponse response = connector.findVersion(project, location);
		if (response == null || response.getEntries() == null) {
			return null;
		}
		CheckinLog[] logs = response.getEntries();
		RevisionEntry[] entries = new RevisionEntry[logs.length];
		for (int i = 0; i < logs.length; i++) {
			RevisionEntry e = new RevisionEntry();
			e.setLabel(logs[i].getUserName());
			e.setTimestamp(logs[i].getTime());
			e.setName(logs[i].getDescription());
			e.setIndex(logs[i].getVersion());
			entries[i] = e;
		}
		return entries;
	}
}

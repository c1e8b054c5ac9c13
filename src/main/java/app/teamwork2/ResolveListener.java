package app.teamwork2;

import java.awt.Component;

import app.branch.HistoryCallback;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CompareProjectsOption;
import app.vcs.model.RemoteItem;

/**
 * Handles revision choices made in a history view for one item. Two chosen revisions are compared
 * through the owner, and a single version is exported with a title.
 */
class ResolveListener implements HistoryCallback {
	final RemoteItem file;
	final String[] defaultPaths;
	final TeamworkClientActions owner;

	ResolveListener(TeamworkClientActions owner, String[] defaultPaths,
			RemoteItem file) {
		this.owner = owner;
		this.defaultPaths = defaultPaths;
		this.file = file;
	}

	public void onRevisionSelected(Component parent, CheckinLog currentRev,
			CheckinLog otherRev, String[] filePaths, String nodePath,
			CheckinLog[] repo) {
		// A null or empty path list falls back to the paths given at construction.
		if (filePaths == null || filePaths.length < 1) {
			filePaths = defaultPaths;
		}
		HistoryFilter filter = new HistoryFilter(filePaths, nodePath);
		CompareProjectsOption selection = new CompareProjectsOption();
		selection.setSelection(filter);
		// older, newer
		CheckinLog older = currentRev;
		CheckinLog newer = otherRev;
		// Puts the lower version first: choosing 7 then 4 compares 4 with 7 and uses the time of
		// revision 4. Equal versions keep the given order.
		if (older.getVersion() > newer.getVersion()) {
			// Swap the order.
			older = otherRev;
			newer = currentRev;
		}
		owner.compareProjects(parent, file, older.getTime(), older
				.getVersion(), newer.getVersion(), selection, repo);
	}

	public void showMessage(Component parent, int version, String title) {
		owner.exportProjectRevision(parent, file, version, title);
	}

}

/*
 * Implements HistoryController for a TeamworkPanel by forwarding each callback to the panel's
 * host, controller or session. Messages and errors go to the host, log panels come from a
 * ProjectFiles built on the session, and revision, file and compare actions go to the controller.
 * Wherever a dialog parent is passed, it is the panel's root component or its top-level window.
 */
package app.branch;

import java.awt.Component;

import javax.swing.SwingUtilities;

import teamwork.update.ProjectFiles;
import app.vcs.model.RemoteItem;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CompareProjectsOption;

class RepoCallbacks implements HistoryController {

	final TeamworkPanel owner;

	RepoCallbacks(TeamworkPanel panel) {
		owner = panel;
	}

	public void onMessage(String info) {
		owner.host.showInfo(owner.getRootComponent(), info);
	}

	public void onError(String info) {
		owner.host.showError(owner.getRootComponent(), info);
	}

	public CheckinLog2 createLogPanel(RemoteItem selection, int startAt, boolean pageDown, boolean onChange, boolean manyUsers,
			boolean isFiltering, boolean search, boolean allProjects) {
		return new ProjectFiles(owner.session).createLog(selection,
				startAt, pageDown, onChange, manyUsers, isFiltering,
				search, allProjects);
	}

	public void onRevisionsSelected(RemoteItem selection, int[] range) {
		owner.controller.exportRevisions(owner.getRootComponent(), selection, range);
	}

	public void onLogEntries(RemoteItem selection, long changes, int minLine, int maxLine,
			CheckinLog[] logEntries) {
		// A log-entries callback is the same as showLog with the panel's top-level window as frame
		// and a null compare option.
		showLog(SwingUtilities.getRoot(owner), selection, changes,
				minLine, maxLine, null, logEntries);
	}

	public void showLog(Component frame, RemoteItem selection, long changes, int minLine, int maxLine,
			CompareProjectsOption option, CheckinLog[] logEntries) {
		owner.controller.compareProjects(frame, selection, changes,
				minLine, maxLine, option, logEntries);
	}

	/**
	 * Checks the revision out and opens it, clearing the model position; the view resets only when
	 * that reports success.
	 */
	public void onRevisionSelected(RemoteItem selection, int filter) {
		if (owner.controller.checkoutAndOpenRevision(owner.getRootComponent(),
				selection, filter, true)) {
			owner.resetView();
		}
	}

	public boolean isBusy() {
		// True only while the force-open button is hidden and the session reports that the
		// selected revision can be force-opened; a visible button gives false without asking the
		// session.
		return !owner.forceOpenButton.isVisible() &&
				new ProjectFiles(owner.session).canForceOpen(
						owner.getSelectedRevision());
	}

	public void onFilesSelected(RemoteItem parent, String[] selection) {
		owner.controller.showCheckinLogs(owner.getRootComponent(), parent, selection);
	}

	public boolean canApply(RemoteItem item, int[] range) {
		return owner.controller.revertRevisions(item, range, owner.getRootComponent());
	}

}

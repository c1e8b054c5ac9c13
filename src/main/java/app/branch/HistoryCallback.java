/*
 * Callback used by the history panels to report a chosen set of revisions, and to show messages
 * positioned relative to a parent component.
 */
package app.branch;

import java.awt.Component;

import app.checkin.serial.CheckinLog;

public interface HistoryCallback
{
	public abstract void onRevisionSelected( Component parent,
		CheckinLog oldRevision, CheckinLog coRevision, String[] priors, String current, CheckinLog[] selectedRevisions );

	public abstract void showMessage( Component parent, int messageType, String message );
}

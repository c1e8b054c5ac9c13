/*
 * Turns the revision log of a project's .vpp file into an array of change records wrapped in a
 * ValueItem, optionally trimmed to the newest ones. The provider finds the local file and fetches
 * the log lines, and RevisionEntry converts them to records.
 */
package app.cvs2;

import java.io.File;

import v.merge.BranchItem;
import app.model8.ChangeRecord;
import app.model8.RevisionEntry;
import app.model8.ValueItem;
import app.util.Logger;

public class CheckinLogLister {

	private final CvsProvider client;

	public CheckinLogLister(final CvsProvider lClient) {
		this.client = lClient;
	}

	/**
	 * Lists the checkin logs of the entry, keeping only the last lLimit ones when a limit is given.
	 */
	public ValueItem<ChangeRecord[]> listCheckinLogs(final BranchItem aEntry,
			final Integer lLimit) {
		Logger.debug(" --- listCheckinLogs --- START");
		// An absent or unselected entry, or a missing local .vpp file, returns a ValueItem that
		// was never enabled, so callers can tell "nothing listed" apart from an empty log.
		if (aEntry == null || !aEntry.isSelected()) {
			return new ValueItem<ChangeRecord[]>();
		}
		CvsRoot lRoot = aEntry.getSpec().getRepository();
		File lDestination = new File(aEntry.getLocalPath());
		File lFile = this.client.getVppFile(lDestination, aEntry.getName17());
		if (lFile == null) {
			return new ValueItem<ChangeRecord[]>();
		}
		v.merge.ItemBase[] lLogs = this.client.listLogLines(lRoot, lFile.getAbsolutePath(),
				aEntry.getCategory());
		ChangeRecord[] lInfos = RevisionEntry.toRevisionInfos(lLogs);
		if (lInfos == null) {
			lInfos = new ChangeRecord[0];
		}
		else if (lLimit != null && lLimit.intValue() < lInfos.length) {
			ChangeRecord[] lCheckinInfos = new ChangeRecord[lLimit.intValue()];
			System.arraycopy(lInfos, lInfos.length - lLimit.intValue(), lCheckinInfos,
					0, lLimit);
			lInfos = lCheckinInfos;
		}
		ValueItem<ChangeRecord[]> lResult = new ValueItem<ChangeRecord[]>();
		lResult.setEnabled(true);
		lResult.setValue(lInfos);
		Logger.debug(" --- listCheckinLogs --- END");
		return lResult;
	}
}

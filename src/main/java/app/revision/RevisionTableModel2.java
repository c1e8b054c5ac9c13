package app.revision;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.branch.HistoryModel;
import app.checkin.serial.RevisionEntry;
import app.i18n.LanguageManager;
import app.util.Logger;

/**
 * A model to hold the revision table for browsing history.
 * 
 */
public abstract class RevisionTableModel2  implements HistoryModel {

	private Object[][] rows;

	/** Returns the translated column names. */
	public String[] getColumnNames() {
		// Column order must match the row layout built in load: index, label, timestamp, name.
		String names[] = { "Revision", "Author", "Date", "Comment", };
		LanguageManager lang = LanguageManager.getInstance();
		int sz = names.length;
		for (int i = 0; i < sz; i++) {
			names[i] = lang.translate(names[i]);
		}
		return names;
	}

	/** Returns the loaded rows. */
	public Object[][] getRows() {
		return rows;
	}

	/** Loads the revisions into the rows. */
	public void load() {
		RevisionEntry[] entries = fetchRevisions();
		// If fetching returns null, the previous rows are kept.
		if (entries != null) {
			// sort recent first
			Arrays.sort(entries, new RevisionComparator2(this));
			Object[][] newRows = new Object[entries.length][];
			SimpleDateFormat df = new SimpleDateFormat();
			int sz = entries.length;
			for (int i = 0; i < sz; i++) {
				RevisionEntry rev = entries[i];
				// The index is stored as text, and getEntryIndex parses it back from column 0.
				newRows[i] = new String[] {
						"" + rev.getIndex(), 
						rev.getLabel(),
						df.format(new Date(rev.getTimestamp())), 
						rev.getName(), };
			}
			rows = newRows;
		}
	}

	/**
	 * This may return null; load then keeps the previous rows.
	 */
	protected abstract RevisionEntry[] fetchRevisions();

	/** Returns the revision number of the given row, or -1. */
	public int getEntryIndex(int selIndex) {
		if (rows != null && selIndex >= 0 && selIndex < rows.length) {
			String rev = "" + rows[selIndex][0];
			try {
				return Integer.parseInt(rev);
			} catch (NumberFormatException e) {
				Logger.logException(e);
			}
		}
		return -1;
	}
}

package teamwork.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.i18n.LanguageManager;
import app.model8.RevisionEntry;
import app.util.Logger;

/**
 * The base class for the history for a given file.
 */
public abstract class RevisionDataSource implements HistorySource {
	private Object[][] data;

	/**
	 * Returns the translated column names.
	 */
	public String[] getColumnNames() {
		String[] ret = new String[] {"Revision", "Author", "Date", "Comment"};
		LanguageManager lm = LanguageManager.getInstance();
		for (int i = 0, c = ret.length; i < c; i++) {
			ret[i] = lm.translate(ret[i]);
		}

		return ret;
	}

	public Object[][] getRows() {
		return data;
	}

	/**
	 * Fetches the history, and stores it in this source.
	 */
	public void reload() {
		RevisionEntry[] history = fetchRevisions();
		// Sorted newest first before the rows are built.
		RevisionEntry.sortByRevisionDesc(history);

		// A null history leaves the previously loaded rows in place.
		if (history != null) {
			Object[][] ret = new Object[history.length][];
			SimpleDateFormat dateFormat = new SimpleDateFormat();
			for (int i = 0, c = history.length; i < c; i++) {
				RevisionEntry entry = history[i];
				// Every cell is a string, so the revision is parsed back in getRevisionAt.
				ret[i] = new String[] {
						"" + entry.getRevision(),//Convert the revision int to string
						entry.getAuthor(),
						dateFormat.format(new Date(entry.getDate())),
						entry.getPath()
				};
			}

			data = ret;
		}
	}

	/**
	 * Returns the fetched history structure.
	 */
	protected abstract RevisionEntry[] fetchRevisions();

	public int getRevisionAt(int row) {
		//Fetch the given row's selected revision
		if (data != null && row >= 0 && row < data.length) {
			// Returns -1 for an out-of-range row, no data, or an unparsable revision.
			String revString = "" + data[row][0];
			try {
				return Integer.parseInt(revString);
			}
			catch (NumberFormatException ex) {
				Logger.error(ex);
			}
		}
		return -1;
	}
}

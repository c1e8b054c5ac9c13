/*
 * Turns the RevisionEntry array returned by a subclass's fetchRevisions into string table rows,
 * ordered by index, highest first. load replaces the cached rows, and getRows and getEntryIndex
 * read that cache. Before the first successful load the cache is null.
 */
package app.branch;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.checkin.serial.RevisionEntry;

public abstract class RevisionHistoryModel implements HistoryModel {

    // fields
    private Object[][] rows;

    /**
     * Return the column names.
     * 
     * @return All (4) localized column names.
     */
    public String[] getColumnNames() {
        // Fixed order Revision, Author, Date, Comment; it matches the column order of each row
        // built in load.
        String[] names = {
            "Revision", "Author", "Date", "Comment"
        };

        // localize the names
        LanguageManager langMgr = LanguageManager.getInstance();
        for (int i = 0, len = names.length; i < len; i++) {
            names[i] = langMgr.translate(names[i]);
        }
        return names;
    }

    public Object[][] getRows() {
        return rows;
    }

    public void load() {

        // sort the entries by index
        RevisionEntry[] entries = fetchRevisions();
        // Sorting happens before the rows are built, so row 0 holds the highest index.
        RevisionEntry.sortByIndexDesc(entries);

        // create a row for each
        if (entries != null) {
            Object[][] newRows = new Object[entries.length][];
            // The default pattern and locale of SimpleDateFormat are used here, not the general
            // options.
            SimpleDateFormat dateFormatter = new SimpleDateFormat();
            for (int i = 0, len = entries.length; i < len; i++) {
                RevisionEntry entry = entries[i];
                newRows[i] = new String[] {
                    "" + entry.getIndex(), entry.getLabel(), dateFormatter.format(new Date(entry.getTimestamp())), entry.getName()
                };
            }
            // The new array is assigned only after it is complete, so a null fetch leaves the
            // previous rows untouched.
            rows = newRows;
        }
    }

    /**
     * Subclasses fetch the revision entries.
     */
    protected abstract RevisionEntry[] fetchRevisions();

    /**
     * Maps a table row back to its revision index by parsing the first column; for example, a row
     * whose first column is "12" returns 12. An out-of-range row, missing rows or unparsable text
     * all give -1.
     */
    public int getEntryIndex(int row) {
        if (rows != null && row >= 0 && row < rows.length) {
            try {
                return Integer.parseInt((String) rows[row][0]);
            }
            catch (NumberFormatException e) {
                Logger.logException(e);
            }
        }
        return -1;
    }

}

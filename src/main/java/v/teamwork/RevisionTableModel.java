/*
 * Backs a revision history table with the check-in logs of one branch. load fetches them through
 * ProjectActions.getBranchFor, and getRows turns them into rows sorted newest first. Until load
 * has run, or when it yields null, getRows returns null.
 */
package v.teamwork;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.branch.HistoryModel;
import app.solsatia.ProjectActions;
import app.solsatia.ProjectServices;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.RevisionItem2;
import app.i18n.LanguageManager;

/**
 * Data model for the revision history table.
 */
public class RevisionTableModel implements HistoryModel {

    private ProjectServices service;
    private RevisionItem2 context;
    private String branchName;
    private CheckinLogResponse history;

    public RevisionTableModel(ProjectServices service, RevisionItem2 context, String branchName) {
        this.service = service;
        this.context = context;
        this.branchName = branchName;
    }

    /**
     * Returns the array with translated column names.
     */
    @Override
    public String[] getColumnNames() {
        // Names are translated on each call, so they follow the LanguageManager's current
        // language.
        String[] columnNames = {"Revision", "User", "Date Time", "Comment"};
        LanguageManager lmgr = LanguageManager.getInstance();
        int count = columnNames.length;
        for (int i = 0; i < count; i++) {
            columnNames[i] = lmgr.translate(columnNames[i]);
        }
        return columnNames;
    }

    /**
     * Returns the array with row objects from the model.
     */
    @Override
    public Object[][] getRows() {
        if (history != null) {
            CheckinLog[] entries = history.getEntries();
            if (entries != null) {
                // A default SimpleDateFormat uses the default locale's short date-time pattern.
                SimpleDateFormat sdf = new SimpleDateFormat();
                Arrays.sort(entries, new RevisionComparator(this));
                CheckinLog log;
                int count = entries.length;
                Object[][] rows = new Object[count][];
                for (int i = 0; i < count; i++) {
                    log = entries[i];
                    // Each row holds version, user, formatted time and description in the column
                    // order above; Date reads getTime as epoch milliseconds.
                    rows[i] = new Object[]{new Integer(log.getVersion()), log.getUserName(),
                        sdf.format(new Date(log.getTime())), log.getDescription()};
                }
                return rows;
            }
        }
        return null;
    }

    @Override
    public int getEntryIndex(int rowNumber) {
        // Needs load to have set history; the row number indexes getEntries() directly, and that
        // entry's version is returned.
        return history.getEntries()[rowNumber].getVersion();
    }

    /**
     * Load data for the history.
     */
    @Override
    public void load() {
        history = ProjectActions.getBranchFor(service, context, branchName);
    }

}

/*
 * Table model for a list of check-in logs with revision, user and date columns, showing the logs
 * in the reverse of the order given to setRevisions. Column titles are translated once when the
 * class loads, and dates use the format from the general options or a fixed fallback.
 */
package app.branch;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

import app.checkin.serial.CheckinLog;
import app.i18n.LanguageManager;
import app.preferences.AppPreferences;
import app.settings2.OptionsRegistry;
import app.util.Logger;

public class RevisionTableModel3 extends AbstractTableModel {

	/**
	 * If reading the options throws, the error is logged and the fallback format set by the field
	 * initializer stays in use.
	 */
	public RevisionTableModel3() {
		super();
		try {
			AppPreferences p = OptionsRegistry.getInstance().getGeneralOptions();
			// Date and time patterns are joined with a comma: yyyy-MM-dd and HH:mm give
			// yyyy-MM-dd, HH:mm.
			String format = p.getDateFormat() + ", " + p.getTimeFormat(); //$NON-NLS-1$
			dateFormat = new SimpleDateFormat(format);
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	/**
	 * Column 0 is Integer, and columns 1 and 2 are String; any other index gives null.
	 */
	@Override
	public Class getColumnClass(int col) {
		Class cls = null;
		switch(col) {
		case COLUMN_REVISION:
			cls = Integer.class;
			break;
		case COLUMN_USER:
		case COLUMN_DATE:
			cls = String.class;
			break;
		}
		return cls;
	}

	@Override
	public String getColumnName(int col) {
		return COLUMN_NAMES[col];
	}

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public int getRowCount() {
		return (revisions == null ? 0 : revisions.length);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		CheckinLog rev = revisions[rowIndex];
		switch(columnIndex) {
		case COLUMN_REVISION:
			value = new Integer(rev.getVersion());
			break;
		case COLUMN_USER:
			value = rev.getUserName();
			break;
		case COLUMN_DATE:
			// rev.getTime() is taken as milliseconds since the epoch, as Date expects.
			value = dateFormat.format(new Date(rev.getTime()));
			break;
		}
		return value;
	}

	/**
	 * Returns null for an index past the end, and logs and returns null if the lookup throws.
	 */
	public CheckinLog getRevision(int rowIndex) {
		try {
			synchronized(revisions) {
				if (revisions != null && revisions.length > rowIndex)
					return revisions[rowIndex];
			}
		} catch(Exception ex) {
			Logger.warning(ex);
		}
		return null;
	}

	/**
	 * Copies in reverse: logs r1, r2, r3 become rows r3, r2, r1, and null gives an empty table. No
	 * table event is fired here.
	 */
	public void setRevisions(CheckinLog[] revs) {	
		int size = (revs == null ? 0 : revs.length);
		revisions = new CheckinLog[size];
		for (int i=0; i<size; i++)
			revisions[i] = revs[size - i - 1];
	}

	private CheckinLog[] revisions = null;
	private static final String[] COLUMN_NAMES = {"Rev.", "User", "Date Time"}; //$NON-NLS-1$
	public static final int COLUMN_REVISION = 0;
	public static final int COLUMN_USER = 1;
	public static final int COLUMN_DATE = 2;
	
	static {
		// Translates the titles in place, once, when the class loads.
		for (int i=0; i<COLUMN_NAMES.length; i++) {
			COLUMN_NAMES[i] = LanguageManager.getInstance().translate(COLUMN_NAMES[i]);
		}
	}

	/**
	 * DEFAULT_DATE_FORMAT is static, so it is already set when this instance initializer runs,
	 * even though it is declared below.
	 */
	private SimpleDateFormat dateFormat = DEFAULT_DATE_FORMAT;
	private static final SimpleDateFormat DEFAULT_DATE_FORMAT = 
			new SimpleDateFormat("yyyy/MM/dd HH:mm"); //$NON-NLS-1$
}

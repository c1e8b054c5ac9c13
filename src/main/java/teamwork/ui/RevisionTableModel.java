package teamwork.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import app.i18n.LanguageManager;
import app.model8.ChangeGroup;
import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.preferences.AppPreferences;
import app.settings2.OptionsRegistry;
import app.util.Logger;

/**
 * The table model for the revision table.
 * It never allows the user to change the table manually.
 */
public class RevisionTableModel extends DefaultTableModel {
	final RevisionPanel2 owner;
	private DateFormat dateFormat;
	//last entry list
	private ChangeRecord[] rows;
	/**
	 * Keyed by table row index, so the entries are only valid for the current row order; reload
	 * clears it.
	 */
	private Map<Integer, ValueItem<ChangeGroup>> rowCache = new HashMap<Integer, ValueItem<ChangeGroup>>();

	public RevisionTableModel(RevisionPanel2 owner) {
		this.owner = owner;
		try {
			AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
			// Combines the user's date and time patterns, for example "yyyy/MM/dd" and "HH:mm"
			// give "yyyy/MM/dd, HH:mm".
			String format = prefs.getDateFormat() + ", " + prefs.getTimeFormat();;
			dateFormat = new SimpleDateFormat(format);
		}
		catch (Throwable ex) {
			Logger.error(ex);
			// Any failure reading or parsing the preferred patterns falls back to a fixed pattern
			// so the table can still show dates.
			dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		}

		LanguageManager lm = LanguageManager.getInstance();
		addColumn(lm.translate("Rev."));
		addColumn(lm.translate("Member"));
		addColumn(lm.translate("Date Time"));
	}

	/**
	 * Updates the extra data in the cache.
	 * @param row the row number.
	 * @param changeGroup the additional data for the row.
	 */
	public void putCachedRow(int row, ValueItem<ChangeGroup> changeGroup) {
		rowCache.put(row, changeGroup);
	}

	/**
	 * Retrieves the detailed data for the selected row
	 * and caches it if it is not already there.
	 */
	public ValueItem<ChangeGroup> getRow(int row) {
		// A null entry counts as not cached, so a null result from the session is fetched again on
		// every call.
		ValueItem<ChangeGroup> changeGroup = rowCache.get(row);
		if (changeGroup == null) {
			//get the details changeGroup
			int revisionNumber = ((Number)getValueAt(row,0)).intValue();
			changeGroup = owner.session.getRevisionInfos(owner.selectedNode, revisionNumber);

			//Insert into the cache
			putCachedRow(row, changeGroup);			
		}

		return changeGroup;
	}

	/**
	 * The table is never editable, the user code has to load the data into the table.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Fetches the revisions from the session and shows them.
	 */
	public void reload() {
		// A count of 0 in the selector means no limit, which is passed to the session as null.
		Integer limit = ((Number) owner.countSelector.getSelectedItem()).intValue();
		if (limit == 0)
			limit = null;

		//Empty the cache for automatically refreshed data
		rowCache.clear();

		if (owner.selectedNode != null) {
			ValueItem<ChangeRecord[]> result = owner.session.listRevisions(owner.selectedNode, limit);
			// A null or failed result leaves the table empty instead of keeping the previous rows.
			if (result != null && result.isSuccessful())
				rows = result.getValue();
			else {
				rows = new ChangeRecord[0];
			}
		}
		else {
			rows = new ChangeRecord[0];
		}
		populateRows(rows);
	}

	/**
	 * Tries to find the revision with the provided revision number.
	 * @param revID the ID of the desired revision.
	 * @return the revision, or null if it doesn't exist.
	 */
	public ChangeRecord findRevision(int revID) {
		// Rows stays null until the first reload.
		if (rows != null) {
			for (ChangeRecord re : rows)
				if (re.getRevision() == revID)
					return re;
		}
		return null;
	}

	/**
	 * Fills in the data from the revision table.
	 */
	protected void populateRows(ChangeRecord[] revision) {
		Vector dataVector = getDataVector();
		int mLen = dataVector.size();
		if (mLen > 0) {
			dataVector.clear();
			// Rows are removed directly from the data vector, so listeners must be told
			// explicitly.
			fireTableRowsDeleted(0, mLen-1);
		}

		// Walks the array backwards, so the last returned record becomes the first table row.
		for (int i = (revision.length-1); i >= 0; i--) {
			ChangeRecord ref = revision[i];
			addRow(new Object[] {
					ref.getRevision(),
					ref.getMember(),
				dateFormat.format(ref.getDate()),
			});
		}
	}
}

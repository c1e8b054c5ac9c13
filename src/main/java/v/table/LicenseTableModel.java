package v.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;

/**
 * The model of the licence tables: one LicenseRow a row, and each cell of a row the row itself, as
 * the licence cell renderer picks the column's property from it (product, version, vendor,
 * licensee, expiry date, status). A subclass loads the rows; the valid and the expired ones are
 * listed as the two show flags say.
 */
public abstract class LicenseTableModel extends AbstractTableModel {

	private static final String[] COLUMNS = { "Product", "Version", "Vendor", "Licensee", "Expiry Date", "Status" };

	private boolean showValid = true;
	private boolean showExpired = false;
	private LicenseRow[] loaded = new LicenseRow[0];
	private LicenseRow[] rows = new LicenseRow[0];

	/** The rows of the licences, or null where they can't be read. */
	protected abstract LicenseRow[] loadLicenses();

	/** Loads the rows again and lists them. */
	public void reload() {
		LicenseRow[] result = loadLicenses();
		loaded = result == null ? new LicenseRow[0] : result;
		refresh();
	}

	/** Lists the loaded rows again, as the show flags say. */
	public void refresh() {
		List<LicenseRow> shown = new ArrayList<LicenseRow>();
		for (LicenseRow row : loaded) {
			if (row != null && (row.isValid() ? showValid : showExpired)) {
				shown.add(row);
			}
		}
		rows = shown.toArray(new LicenseRow[shown.size()]);
		fireTableDataChanged();
	}

	public void setShowValid(boolean show) {
		showValid = show;
		refresh();
	}

	public void setShowExpired(boolean show) {
		showExpired = show;
		refresh();
	}

	/** The rows listed, in the order of the table. */
	public LicenseRow[] getRows() {
		return rows;
	}

	public int getRowCount() {
		return rows.length;
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return LanguageManager.getInstance().translate(COLUMNS[column]);
	}

	public Object getValueAt(int row, int column) {
		return rows[row];
	}
}

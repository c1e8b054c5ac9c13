package app.branch;

/**
 * History model for HistoryDialog2.
 */
public interface HistoryModel 
{
	/**
	 * Load and process the data.
	 */
	void load();
	/**
	 * @return the column names.
	 */
	String[] getColumnNames();
	/**
	 * @return the table rows.
	 */
	Object[][] getRows();
	/**
	 * Map the UI entry index to the input data index.
	 */
	int getEntryIndex(int i);
}

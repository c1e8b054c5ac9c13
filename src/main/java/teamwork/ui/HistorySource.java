package teamwork.ui;

/**
 * The History data source.
 *
 * <P>
 *
 */
public interface HistorySource {

    /**
     * Reloads data.
     */
    void reload();

    /**
     * Returns column names.
     *
     * @return column names
     */
    public String[] getColumnNames();

    /**
     * Returns table rows.
     *
     * @return table rows
     */
    public Object[][] getRows();

    /**
     * Returns revision at specified row.
     *
     * <P>
     *
     * @param row table row index
     *
     * @return revision at specified row
     */
    public int getRevisionAt(final int row);
}

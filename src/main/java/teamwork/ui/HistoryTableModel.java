package teamwork.ui;

import javax.swing.table.DefaultTableModel;

/**
 * The History Table Model.
 *
 * <p>
 *
 */
class HistoryTableModel extends DefaultTableModel {

    /**
     * Creates the History Table Model.
     *
     * @param owner container dialog
     * @param data table data
     * @param headers table headers
     */
    HistoryTableModel(final RevisionHistoryDialog owner, final Object[][] data, final Object[] headers) {
        // The data and headers are handed to DefaultTableModel, which copies them into its own row
        // vectors.
        super(data, headers);

        m_owner = owner;
    }

    /**
     * Overrides: isCellEditable(int in, int in2) <BR>
     * {@inheritDoc}
     */
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // No cell can be edited, so the table is for display and selection only.
        return false;
    }

    /**
     * Container dialog.
     */
    final RevisionHistoryDialog m_owner;
}

package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.util.UiScale;

/**
 * The Revision History dialog.
 *
 * <P>
 *
 */
public class RevisionHistoryDialog extends BaseDialog2 {

    /**
     * Selects revision.
     *
     * <P>
     * @param parent component parent
     * @param source data source
     *
     * @return selected revision, or <B>-1</B> otherwise
     */
    public static int selectRevision(final Component parent, final HistorySource source) {
        // The dialog is built, and its table loaded, before the window is shown.
        final RevisionHistoryDialog shell = new RevisionHistoryDialog(source);

        final DialogWindow window = DialogWindow.create(SwingUtilities.getRoot(parent), true);
        window.setContent(shell);

        final int status = window.showModal();

        // Status 0 is what cancel sets, so the row is read on a cancel; confirm sets 2 and falls
        // through to -1.
        if (0 == status) {
            return shell.getSelectedRevision();
        }

        return -1;
    }

    /**
     * Creates the Revision History dialog.
     *
     * @param source data source
     */
    public RevisionHistoryDialog(final HistorySource source) {
        super();

        m_source = source;

        // The layout must come before configure, because createTable sets m_table and reloads the
        // source.
        initLayout();
        configure();
    }

    /**
     * Cancels dialog.
     */
    final void cancel() {
        setResult(0);
        close();
    }

    /**
     * Confirms dialog.
     */
    final void confirm() {
        setResult(2);
        close();
    }

    /**
     * Initializes GUI.
     */
    private void initLayout() {
        setLayout(new BorderLayout());
        add(createTable(), BorderLayout.CENTER);
        add(createButtonBar(), BorderLayout.SOUTH);
    }

    /**
     * Creates dialog GUI.
     * @return dialog GUI
     */
    private Component createTable() {
        // The source is reloaded before its rows and column names are read, so the table always
        // shows fresh data.
        m_source.reload();

        final JTable table = new JTable(
                new HistoryTableModel(this, m_source.getRows(), m_source.getColumnNames()));
        // The 18-pixel row height is scaled to the current UI scale.
        table.setRowHeight(UiScale.getInstance().scale(18));
        // Single selection means the multiple-selection helpers below can only ever see one row.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_table = table;

        return new JScrollPane(table);
    }

    /**
     * Builds dialog button bar.
     *
     * @return dialog button bar
     */
    private Component createButtonBar() {
        return SwingUtil.createOkCancelPanel(this, new CancelHistoryListener(this), new ConfirmHistoryListener(this));
    }

    /**
     * Configures dialog.
     */
    private void configure() {
        setDialogSize(500, 400);

        // Button option 4 is passed on to the base dialog as given.
        setButtonOptions(4);

        setTitle(LanguageManager.getInstance().translate("Repository History"));

        setResizable(true);
    }

    /**
     * Returns the selected revision.
     *
     * @return selected revision
     */
    private int getSelectedRevision() {
        int row = m_table.getSelectedRow();
        // With no row selected, the row index is -1, which goes to the source unchanged.
        return m_source.getRevisionAt(row);
    }

    /**
     * Returns the last selected revision.
     *
     * @return last selected revision
     */
    public int getLastSelectedRevision() {
        int[] rows = m_table.getSelectedRows();
        if (rows != null && rows.length > 0) {
            // The last entry of the selected rows is the one returned; in Swing the selected rows
            // come in ascending order.
            return m_source.getRevisionAt(rows[rows.length - 1]);
        } else {
            return -1;
        }
    }

    /**
     * Returns the first selected revision.
     *
     * @return first selected revision
     */
    public int getFirstSelectedRevision() {
        int[] rows = m_table.getSelectedRows();
        if (rows != null && rows.length > 0) {
            return m_source.getRevisionAt(rows[0]);
        } else {
            return -1;
        }
    }

    /**
     * Returns <B>true</B> if the multiple selection, or <B>false</B> otherwise
     *
     * @return <B>true</B> if the multiple selection
     */
    public boolean hasMultipleSelection() {
        return m_table.getSelectedRowCount() > 1;
    }

    /**
     * Data source.
     */
    private final HistorySource m_source;

    /**
     * History table.
     */
    private JTable m_table;

}

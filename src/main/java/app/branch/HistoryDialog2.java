package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;

/**
 * Repository history dialog.
 */
public class HistoryDialog2 extends BaseDialog2
{
	private final HistoryModel m;
	
	/**
	 * The item table.
	 */
	private JTable table;

	/**
	 * Show a history dialog.
	 * @return the selected entry index. Return -1 if cancelled.
	 */
	public static int show(Component source, HistoryModel ml)
	{
		// The dialog is built before the window so the table is loaded when content is set.
		HistoryDialog2 d = new HistoryDialog2(ml);
		DialogWindow dd = DialogWindow.create(SwingUtilities.getRoot(source), true);
		dd.setContent(d);
		// OK is set only by onOk; any other result, including CANCEL, maps to -1.
		if(DialogWindow.OK == dd.showDialog())
			return d.getSelectedIndex();
		return -1;
	}

	public HistoryDialog2(HistoryModel ml)
	{
		this.m = ml;
		// Initialize the layout.
		initLayout();
		configure();
	}

	final void onOk()
	{
		setResult(0);
		closeDialog();
	}

	final void onCancel()
	{
		setResult(2);
		closeDialog();
	}

	private void initLayout()
	{
		setLayout(new BorderLayout());
		add(createTable(), BorderLayout.CENTER);
		add(createButtons(), BorderLayout.SOUTH);
	}
	private Component createTable()
	{
		// The model must be loaded before rows and column names are read from it.
		m.load();
		JTable t = new JTable(new HistoryTableModel(this, m.getRows(), m.getColumnNames()));
		// Single selection keeps getSelectedIndex to one row, though the multi-selection getters
		// also cope with more.
		t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table = t;
		return new JScrollPane(t);
	}
	private Component createButtons()
	{
		return DialogUtils.createOkCancelPanel(this, new HistoryOkListener(this), new HistoryCancelListener(this));
	}
	private void configure()
	{
		setDialogSize(500, 400);
		// Option value 4 is also used by the pattern sync dialog.
		setDialogOptions(4);
		LanguageManager lm = LanguageManager.getInstance();
		setDialogTitle(lm.translate("Repository History"));
		setModalDialog(true);
	}	
	
	/**
	 * @return the selected history entry index.
	 */
	private int getSelectedIndex()
	{
		JTable t = table;
		// With no row selected, -1 is passed to the model's index mapping unchanged.
		int i = t.getSelectedRow();
		return m.getEntryIndex(i);
	}
	
	/**
	 * @return the last selected entry index. Return -1 for no selection.
	 */
	public int getLastSelectedIndex()
	{
		JTable t = table;
		int[] idx = t.getSelectedRows();
		if(idx != null && idx.length > 0)
		{
			// The last selected row is the highest index, since getSelectedRows returns indexes in
			// ascending order.
			int i = idx[idx.length - 1];
			return m.getEntryIndex(i);
		}
		return -1;
	}
	
	/**
	 * @return the first selected entry index. Return -1 for no selection.
	 */
	public int getFirstSelectedIndex()
	{
		JTable t = table;
		int[] idx = t.getSelectedRows();
		if(idx != null && idx.length > 0)
		{
			int i = idx[0];
			return m.getEntryIndex(i);
		}
		return -1;
	}
	
	/**
	 * @return true if multiple entries selected.
	 */
	public boolean hasMultipleSelection()
	{
		JTable t = table;
		return t.getSelectedRowCount() > 1;
	}	
}

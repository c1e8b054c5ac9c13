package refactor.preview;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import refactor.rename.ChangeList;

/**
 * Display the results of the rename refactoring
 *
 */
public class ResultTable extends JTable
{
	/**
	 * Three columns: severity icon, source file and action name; the renderers depend on that
	 * column order.
	 */
	public ResultTable(ChangeList changes)
	{
		super(new ResultTableModel(changes));
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		initRenderers();

	}

	protected void initRenderers()
	{
		TableColumn column1 = getColumnModel().getColumn(0);
		TableColumn column2 = getColumnModel().getColumn(1);
		TableColumn column4 = getColumnModel().getColumn(2);

		// Column 1 - Status icon
		column1.setCellRenderer(new SeverityRenderer(this));

		// Column 2 - Source
		column2.setCellRenderer(new SourceRenderer(this));

		// Column 3 - Action
		column4.setCellRenderer(new ActionRenderer(this));

		fixIconColumnWidth();
	}

	/**
	 * Set a maximum width on the Status Icon Column
	 * 
	 */
	public void fixIconColumnWidth()
	{
		// Fixed at 20 pixels so the status column holds only the icon.
		TableColumn column1 = getColumnModel().getColumn(0);

		// Set a max width on the column
		column1.setMaxWidth(20);
		column1.setMinWidth(20);
	}

}

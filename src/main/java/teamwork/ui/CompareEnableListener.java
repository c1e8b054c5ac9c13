package teamwork.ui;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.table.SortableTable;

/**
 * Used to disable compare button based on selection criteria.
 */
class CompareEnableListener implements ListSelectionListener
{
	final SortableTable table;
	final JButton button;
	final RevisionTablesPanel panel;

    /**
     * Constructor.
     * @param panel The tables panel holding the table.
     * @param table The table whose selection is watched.
     * @param button The compare button to enable or disable.
     */
	CompareEnableListener(RevisionTablesPanel panel, SortableTable table, JButton button)
	{
	    super();
	    this.panel = panel;
	    this.table = table;
	    this.button = button;
	}

	/**
	 * Called whenever the value of the selection changes.
	 * @param e - the event that characterizes the change.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		panel.updateCompareButton(table, button);
	}



}

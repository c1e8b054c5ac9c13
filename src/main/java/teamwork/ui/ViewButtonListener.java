package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.table.SortableTable;

/**
 * Loads view and set of selected diagram elements from user selection.
 */
class ViewButtonListener implements ActionListener
{
	final SortableTable table;
	final RevisionTablesPanel panel;

    /**
     * Constructor.
     * @param panel The tables panel from which this event arises.
     * @param table The view/table where open is initiated.
     */
	ViewButtonListener(RevisionTablesPanel panel, SortableTable table)
	{
	    super();
	    this.panel = panel;
	    this.table = table;
	}

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event)
    {
   		panel.viewSelected(table);
    }

}

package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.table.SortableTable;

/**
 * Dispatches comparison action for range of revisions.
 */
class CompareButtonListener implements ActionListener
{
	final SortableTable table;
	final RevisionTablesPanel panel;

    /**
     * Constructor.
     * @param panel The tables panel from which this event arises.
     * @param table The view/table where compare is initiated.
     */
	CompareButtonListener(RevisionTablesPanel panel, SortableTable table)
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
   		panel.compareSelected(table);
    }

}

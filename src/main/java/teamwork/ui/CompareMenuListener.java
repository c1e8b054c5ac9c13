package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/**
 * Dispatches comparison action from menu item.
 */
class CompareMenuListener implements ActionListener
{
	final JTable table;
	final RevisionTablesPanel panel;

    /**
     * Constructor.
     * @param panel The tables panel from which this event arises.
     * @param table The view/table where compare is initiated.
     */
	CompareMenuListener(RevisionTablesPanel panel, JTable table)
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

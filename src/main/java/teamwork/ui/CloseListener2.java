package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close dialog via button click.
 */
class CloseListener2 implements ActionListener
{
	final HistoryDialog dialog;
	
	/**
     * Constructor.
     * @param dialog The parent dialog being closed.
     */
	CloseListener2(HistoryDialog dialog)
	{
	    super();
	    this.dialog = dialog;
	}

    public void actionPerformed(ActionEvent event)
    {
    	dialog.close();
    }

}

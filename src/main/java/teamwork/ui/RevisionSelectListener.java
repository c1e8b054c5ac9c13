package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Used to show new revision results from user selections on the 
 * revision combo box.
 */
class RevisionSelectListener implements ItemListener
{
	final HistoryDialog dialog;

    /**
     * Constructor.
     * @param dialog The parent dialog that panel is within.
     */
	RevisionSelectListener(HistoryDialog dialog)
	{
	    super();
	    this.dialog = dialog;
	}

	
    /**
     * Called when an item has been selected or deselected by the user.
     * The code written for this method performs the operations 
     * that need to occur when an item is selected (or deselected).
     */
    public void itemStateChanged(ItemEvent event) 
    {
        // Only SELECTED events pass; the deselect event that comes with every change is ignored.
        if (event.getStateChange() == ItemEvent.SELECTED) 
        {
        	dialog.onRevisionSelected();
        }
    }



}

package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Used to switch views between Element and Revision base views.
 */
class ModeSelectListener implements ItemListener
{
	final JComboBox combo;
	final HistoryDialog dialog;

    /**
     * Constructor.
     * @param dialog The parent dialog that panel is within.
     * @param combo The combo box holding the selected view.
     */
	ModeSelectListener(HistoryDialog dialog, JComboBox combo)
	{
	    super();
	    this.dialog = dialog;
	    this.combo = combo;
	}

	
    /**
     * Called when an item has been selected or deselected by the user.
     * The code written for this method performs the operations 
     * that need to occur when an item is selected (or deselected).
     */
    public void itemStateChanged(ItemEvent event) 
    {
        // Deselect events are skipped, so showCard runs once for each change.
        if (event.getStateChange() == ItemEvent.SELECTED) 
        {
   			dialog.showCard((String)combo.getSelectedItem());
        }
    }



}

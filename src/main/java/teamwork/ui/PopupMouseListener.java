package teamwork.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Popup for displaying 'compare' revision.
 */
class PopupMouseListener extends MouseAdapter
{
	final RevisionTablesPanel panel; 
	
    /**
     * Constructor.
     * @param panel The tables panel from which this event arises.
     */
	PopupMouseListener(RevisionTablesPanel panel)
	{
		super(); 
		this.panel = panel;
	}
	
	@Override
	public void mousePressed(MouseEvent event)
    {
       panel.showPopup(event);
    }

	@Override
    public void mouseReleased(MouseEvent event)
    {
       panel.showPopup(event);
    }

}

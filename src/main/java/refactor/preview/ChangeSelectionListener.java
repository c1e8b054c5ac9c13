/*
 * Forwards change-list selection events to the page, which then refreshes its original and result
 * text panes.
 */
package refactor.preview;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ChangeSelectionListener implements ListSelectionListener
{
	final RenamePreviewPage page;

	ChangeSelectionListener(RenamePreviewPage page)
	{
		this.page = page;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// Intermediate events are ignored, for example while the user is still dragging.
		if (!e.getValueIsAdjusting())
		{
			page.updateSelection();
		}
	}
	
}

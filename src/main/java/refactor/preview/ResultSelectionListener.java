/*
 * Forwards result-table selection events to the page, which then refreshes the details label and
 * the change list.
 */
package refactor.preview;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ResultSelectionListener implements ListSelectionListener
{
	final RenamePreviewPage page;

	ResultSelectionListener(RenamePreviewPage page)
	{
		this.page = page;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// Only the final event of an adjusting sequence triggers the update.
		if (!e.getValueIsAdjusting())
		{
			page.updateDetails();
		}
	}
	
}

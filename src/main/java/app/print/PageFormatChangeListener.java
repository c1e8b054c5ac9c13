/*
 * Reacts to a new scale mode chosen in a combo box. It stores the mode in the layout model,
 * redraws the preview and swaps which option panel is shown beside it.
 */
package app.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PageFormatChangeListener implements ItemListener
{
	final PrintPreviewPanel c;
	PageFormatChangeListener(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{

		// Each selection change also fires a DESELECTED event for the old item; only the newly
		// selected one is handled.
		if(e.getStateChange() == ItemEvent.SELECTED)
		{
			// The combo items must be Integer mode codes, or this cast fails.
			int format = (Integer) e.getItem();
			this.c.model.setScaleMode(format);
			this.c.model.update();
			this.c.preview.updateUI();
			// mode 1 shows the percentage panel, every other mode the pages panel
			if(this.c.model.getScaleMode() == 1)
			{
				this.c.fitPanel.removeAll();
				this.c.fitPanel.add(this.c.percentPanel);
			} else
			{
				this.c.fitPanel.removeAll();
				this.c.fitPanel.add(this.c.pagesPanel);
			}
			// The swapped child is laid out and repainted only after this call.
			this.c.fitPanel.updateUI();

		}

	}
	
	
}

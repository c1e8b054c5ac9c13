/*
 * Selecting the sample box also selects the diagram-image box; clearing it leaves that box as it
 * is.
 */
package app.bot;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SampleToggleListener implements ItemListener
{
	final GenerateCodeDialog dialog;

	SampleToggleListener(GenerateCodeDialog generateDialog)
	{
		dialog = generateDialog;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
			dialog.diagramImageCheck.setSelected(true);
	}
}

package app.preview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for changes to the scaling option.
 */
class RefreshListener implements ActionListener
{
	final PreviewSection panel;

	RefreshListener(PreviewSection panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Update the display preferences
		boolean realSize = panel.refreshOption.isRealSize();
		// The change is forced, so the preview re-renders even when the node is unchanged.
		panel.display.renderNode(panel.currentNode, panel.currentKey, realSize);
	}
}

package app.preview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for changes to the Preview option. When you turn off the preview, the
 * displayed node is cleared.
 */
class PreviewToggleListener implements ActionListener
{
	final PreviewSection panel;

	PreviewToggleListener(PreviewSection panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Tell the preview panel whether we're on or off
		boolean enabled = panel.previewBox.isSelected();
		boolean realSize = panel.refreshOption.isRealSize();
		if (enabled)
		{
			// The third parameter of display.setNode is autoRefresh, so realSize is passed into
			// that slot.
			panel.display.setNode(panel.currentNode, panel.currentKey, realSize);
			panel.updateSizeLabel(panel.currentNode);
		}
		else
		{
			panel.display.setNode(null, null, realSize);
			panel.updateSizeLabel(null);
		}

		// Update the combo state
		panel.refreshOption.setEnabled(enabled);

	}
}

/*
 * Switches the output path between the dialog's source folder and the user's own path as the
 * same-folder box changes. While the source folder is used, the path combo and the browse button
 * are locked.
 */
package app.bot;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OutputFolderToggleListener implements ItemListener
{
	/**
	 * The path shown just before the box was ticked; it is put back when the box is cleared.
	 */
	private Object lastOutputPath;
	final GenerateCodeDialog dialog;

	OutputFolderToggleListener(GenerateCodeDialog generateDialog)
	{
		dialog = generateDialog;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (dialog.sameFolderCheck.isSelected())
		{
			lastOutputPath = dialog.outputPathCombo.getSelectedItem();
			dialog.outputPathCombo.setSelectedItem(dialog.sourceFolder);
			dialog.outputPathCombo.setEnabled(false);
			dialog.browseButton.setEnabled(false);
		}
		else
		{
			dialog.outputPathCombo.setSelectedItem(lastOutputPath);
			dialog.outputPathCombo.setEnabled(true);
			dialog.browseButton.setEnabled(true);
		}
	}
}

/*
 * Opens a file chooser for the dialog's output path and writes the chosen absolute path back into
 * the path combo. The chooser starts at the current entry, or at the configured default path when
 * the entry is blank.
 */
package app.bot;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.config.Settings;
import app.dialog5.FileDialogs;

class BrowseOutputListener implements ActionListener
{
	final GenerateCodeDialog dialog;

	BrowseOutputListener(GenerateCodeDialog generateDialog)
	{
		dialog = generateDialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The combo is editable, so the entry may be typed text as well as a listed path.
		String startDir = (String)dialog.outputPathCombo.getSelectedItem();
		if (startDir == null || startDir.trim().equals(""))
			startDir = Settings.getInstance().getPath();
		File selectedPath = FileDialogs.chooseFile(dialog, startDir);
		// A cancelled chooser returns null, which leaves the entry unchanged.
		if (selectedPath != null)
			dialog.outputPathCombo.setSelectedItem(selectedPath.getAbsolutePath());
	}
}

/*
 * Lets the user pick the output file in a file dialog filtered to XML files, then puts the chosen
 * path at the head of the dialog's path combo and selects it. The dialog's toOutputPath turns the
 * file into the stored text, so a name with no extension gains ".xml".
 */
package app.bpmn.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseAction implements ActionListener {
	
	final ExportDialog dialog; 
	BrowseAction(ExportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		FileFilter filters[] =
			new FileFilter[] { new XmlFileFilter(dialog) };
		File f = FileDialogs.showFileDialogDefault(
			dialog, (String)dialog.pathCombo.getSelectedItem(), 0, filters, 1,
			LanguageManager.getInstance().translate("Export"));
			
		if (f != null) {
			String text = dialog.toOutputPath(f);
			
			// Remove duplicates value from the list
			int index = -1;
			// A path that is already listed is removed before the insert, so choosing it again
			// moves it to the top instead of listing it twice.
			for (int i = 0, cnt = dialog.pathCombo.getItemCount(); i < cnt; ++i) {
				if (text.equals(dialog.pathCombo.getItemAt(i))) {
					index = i;
					break;
				}
			}
			if (index > -1)
				dialog.pathCombo.removeItemAt(index);

			// Add the new value to the list
			dialog.pathCombo.insertItemAt(text, 0);
			dialog.pathCombo.setSelectedItem(text);
		}
	}
	
}// End of BrowseAction()

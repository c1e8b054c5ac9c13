/*
 * Handles the browse button: opens a save dialog filtered to XML, adds the extension to new names,
 * and puts the chosen path at the top of the path combo.
 */
package app.alvotor.importer2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;

class ExportBrowseListener implements ActionListener {
	final AlvotorExportDialog dialog;
	
	ExportBrowseListener(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e){
		XmlFileFilter filter = new XmlFileFilter(dialog);
		// The dialog starts from the combo's current item.
		File selectedFile = FileDialogs.saveFile(dialog.fileSelectionPanel,
				(String)dialog.fileCombo.getSelectedItem(), 0,
				new FileFilter[]{filter});
		if (selectedFile != null){
			// Append "*.xml" to the file extension if it is not given.
			if (!selectedFile.exists()){
				String name = selectedFile.getName();
				if (name != null && !name.toLowerCase().endsWith(".xml")){
					selectedFile = new File(selectedFile.getParent(), name + ".xml");
				}				
			}
			String path = selectedFile.getAbsolutePath();
			
			// Update the default file text field.
			dialog.fileCombo.insertItemAt(path, 0);
			dialog.fileCombo.setSelectedItem(path);
		}
	}
}

/*
 * Browse button handler for FileDialogs that opens a file chooser limited to license key files. It
 * seeds the chooser from the dialog's path field and writes the chosen path back into that same
 * field.
 */
package license.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.filechooser.FileChooserDialog;

class BrowseListener implements ActionListener
{
	final FileDialogs owner;
	BrowseListener( FileDialogs _owner)
	{
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		FileChooserDialog dlg = new FileChooserDialog( );
		if( dlg.getSelectedFile() == null) // no file selected
		{
			// try get previous selected file
			String path = owner.pathField.getText();
			if( path != null && path.length() > 0)
				dlg.setSelectedFile( new File( path));
		}
		dlg.setFileFilter( new LicenseFileFilter());
		// Result 0 from showDialog counts as approval, and a file must also be chosen, before its
		// absolute path replaces the text in the shared path field.
		if( dlg.showDialog( owner) == 0 && dlg.getSelectedFile() != null)
		{
			owner.pathField.setText( dlg.getSelectedFile().getAbsolutePath());
		}
	}

}

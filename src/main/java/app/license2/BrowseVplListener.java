/*
 * Opens a chooser filtered to .vpl keys, shows the chosen path, loads that key's license details
 * into the entry frame and suggests an output path ending in .vfl.
 */
package app.license2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class BrowseVplListener implements ActionListener {
	final KeyEntryFrame frame;

	BrowseVplListener(KeyEntryFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		this.frame.vplChooser = new JFileChooser("p:\\vphttp_Testing\\20_testkeys");
		VplFileFilter filter = new VplFileFilter(".vpl", "VPL key (*.vpl)");
		this.frame.vplChooser.addChoosableFileFilter(filter);
		this.frame.vplChooser.setFileFilter(filter);
		this.frame.vplChooser.setFileFilter(filter);

		int result = this.frame.vplChooser.showOpenDialog(null);

		if (result == JFileChooser.APPROVE_OPTION) {
			File fileSelected = this.frame.vplChooser.getSelectedFile();
			if (fileSelected != null) {
				this.frame.vplPath.setText(fileSelected.toString());
				// Loading runs before the output path is set; loadLicense fills the product,
				// version, user, email and date fields only when the reader returns a license.
				this.frame.loadLicense(fileSelected);
				// derive the output path from the key file name
				String path = fileSelected.getPath();
				// The cut is at the first dot anywhere in the path, not only in the file name:
				// c:\keys\se.vpl gives c:\keys\se.vfl, but a dotted folder name shortens the path
				// at that folder.
				int dotAt = path.indexOf(".");
				path = path.substring(0, dotAt);
				frame.outputPath.setText(path + ".vfl");
			}
		}
	}
}

/*
 * Copies the entry frame's fields into a string-keyed table and hands it to the frame's KeyWriter,
 * then reports success or failure in a dialog; nothing happens when validation fails.
 */
package app.license2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JOptionPane;

class GenerateKeyListener implements ActionListener {
	final KeyEntryFrame frame;

	GenerateKeyListener(KeyEntryFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		boolean valid = this.frame.validateInput();
		if (valid) {
			Hashtable info = new Hashtable();
			info.put("productName", this.frame.getProductName().trim());
			info.put("version", this.frame.getVersion().trim());
			info.put("userName", this.frame.getUserName().trim());
			info.put("email", this.frame.getEmail().trim());
			// The expiry comes from the loaded license, not from the Date field, so a key must
			// first have been loaded through the VPL browse button and edits to the date text have
			// no effect.
			info.put("expireDate", this.frame.license.getExpireDate());
			// data holds the key file's path; KeyWriter reads that file's bytes into the generated
			// key.
			info.put("data", this.frame.getVplPath().trim());
			info.put("outputPath", this.frame.outputPath.getText());

			if (this.frame.keyWriter.writeKey(info)) {
				JOptionPane.showMessageDialog(this.frame, "Generate key success");
			} else {
				JOptionPane.showMessageDialog(this.frame, "Generate key fail");
			}

		}
	}
}

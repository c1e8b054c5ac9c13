/*
 * On a button press, asks for an output path; a cancelled prompt does nothing, otherwise the
 * import goes into a new project saved there.
 */
package app.importer5;

import app.dialog.Dialogs;

final class OutputPathListener implements java.awt.event.ActionListener {
	final javax.swing.JFrame owner;
    
	OutputPathListener(javax.swing.JFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent evt) {
		String answer = Dialogs.askString(owner, "Enter the output file path:");
		if (answer != null) {
            ErwinImporter.importFile(new java.io.File(answer), owner);
		}
	}
}

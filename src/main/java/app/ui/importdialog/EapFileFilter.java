/*
 * Chooser filter that shows directories, so the user can move through folders, and files ending in
 * .eap in any letter case; its description is translated.
 */
package app.ui.importdialog;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class EapFileFilter extends FileFilter {

	final ImportDialog dialog;

	EapFileFilter(ImportDialog importDialog) {
		this.dialog = importDialog;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		if (file.getName().toLowerCase().endsWith(".eap")) {
			return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return LanguageManager.getInstance().translate("Enterprise Architect File (*.eap)");
	}

}

/*
 * AWT file dialog owned by a Dialog whose getFile result is rewritten by a FileMapper before
 * callers see it.
 */
package app.dialog5;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.io.File;

/**
 * Passes the selected file through a {@link FileMapper}.
 */
final class DialogFileDialog extends FileDialog {
	final FileMapper resolver;

	DialogFileDialog(Dialog parent, FileMapper resolver) {
		super(parent);
		this.resolver = resolver;
	}

	@Override
	public String getFile() {
		String file = super.getFile();
		File newFile;
		if (file != null) {
			newFile = resolver.map(new File(file));
		} else {
			// The mapper also runs when nothing was chosen; a null mapping yields null.
			newFile = resolver.map(null);
		}
		if (newFile != null) {
			return newFile.getPath();
		}
		return null;
	}
}

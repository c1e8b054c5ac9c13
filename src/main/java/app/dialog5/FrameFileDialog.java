/*
 * AWT file dialog owned by a Frame that hands its chosen name through a FileMapper and returns the
 * mapped path.
 */
package app.dialog5;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

/**
 * Passes the selected file through a {@link FileMapper}.
 */
final class FrameFileDialog extends FileDialog {
	final FileMapper resolver;

	FrameFileDialog(Frame parent, FileMapper resolver) {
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
			// The mapper is asked even for a cancelled dialog; null from it gives null.
			newFile = resolver.map(null);
		}
		if (newFile != null) {
			return newFile.getPath();
		}
		return null;
	}
}

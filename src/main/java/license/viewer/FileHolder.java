/*
 * Holds the selected file and, on every setFile call including null, synchronously notifies the
 * one registered listener, if any.
 */
package license.viewer;

import java.io.File;

public class FileHolder {
	private File file;
	private FileListener listener;

	public void setFile(final File file) {
		this.file = file;
		if (listener != null) {
			listener.onFileSelected(file);
		}
	}

	public File getFile() {
		return file;
	}

	public void setListener(final FileListener listener) {
		this.listener = listener;
	}
}

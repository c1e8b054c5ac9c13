package license.viewer;

import java.io.File;

/**
 * Forwards each file selection to the frame so the chosen file gets loaded.
 */
class FileSelectionAdapter implements FileListener {
	final MainFrame frame;

	FileSelectionAdapter(final MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	@Override
	public void onFileSelected(final File file) {
		MainFrame.loadFile(frame, file);
	}
}

/*
 * Adapts FileListener to the panel by forwarding each selected file, with the stored frame, to the
 * static LicenseViewerPanel2.loadFile.
 */
package license.viewer;

import java.io.File;

class FileSelectionAdapter implements FileListener {
	final LicenseViewerPanel2 frame;

	FileSelectionAdapter(final LicenseViewerPanel2 mainFrame) {
		this.frame = mainFrame;
	}

	@Override
	public void onFileSelected(final File file) {
		LicenseViewerPanel2.loadFile(frame, file);
	}
}

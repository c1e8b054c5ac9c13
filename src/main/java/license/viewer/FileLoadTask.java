/*
 * Runnable that captures a panel and a file at construction, so loadLicenseFile can run later on
 * whichever thread executes it.
 */
package license.viewer;

import java.io.File;

class FileLoadTask implements Runnable {
	private LicenseViewerPanel owner;
	private final File file;

	public FileLoadTask(final LicenseViewerPanel owner, final File file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void run() {
		owner.loadLicenseFile(file);
	}
}

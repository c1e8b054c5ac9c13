/*
 * Callback invoked by FileHolder.setFile with the newly set file, which may be null.
 */
package license.viewer;

import java.io.File;

public interface FileListener {
	void onFileSelected(File file);
}

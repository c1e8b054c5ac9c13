/*
 * File filter that accepts only directories; the stored manager reference is never read by accept.
 */
package app.shape.stencil;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {

	final StencilManager  manager;

	DirectoryFilter(StencilManager aManager) {
		manager = aManager;
	}

	public boolean accept( File aFilename ) {
		return aFilename.isDirectory();
	}


}

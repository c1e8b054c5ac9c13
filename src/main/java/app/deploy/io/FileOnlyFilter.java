/*
 * File filter that accepts only normal files; countFiles uses it to count files.
 */
package app.deploy.io;

import java.io.File;
import java.io.FileFilter;

class FileOnlyFilter implements FileFilter {

	@Override
	public boolean accept(File pathname) {
		if (pathname.isFile()) {
			return true;
		}
		return false;
	}

}

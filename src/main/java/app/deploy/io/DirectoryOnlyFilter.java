/*
 * File filter that accepts only directories; countDirectories uses it to count subdirectories.
 */
package app.deploy.io;

import java.io.File;
import java.io.FileFilter;

class DirectoryOnlyFilter implements FileFilter {
	@Override
	public boolean accept(File pathname) {
		if (pathname.isDirectory()) {
			return true;
		}
		return false;
	}
}

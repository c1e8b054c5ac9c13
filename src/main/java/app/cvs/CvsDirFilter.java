/*
 * Selects, for CvsCheckoutHelper's cleanup, only plain files that the provider reports as checked
 * out; directories are always rejected.
 */
package app.cvs;

import java.io.File;
import java.io.FileFilter;

class CvsDirFilter implements FileFilter {
	final CvsCheckoutHelper parent;

	CvsDirFilter(CvsCheckoutHelper aParent) {
		this.parent = aParent;
	}

	public boolean accept(File aPathname) {
		if (!aPathname.isDirectory()) {
			return this.parent.projectManager.isCheckedOut(aPathname);
		}
		return false;
	}
}

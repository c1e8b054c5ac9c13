/*
 * Accepts file names ending in .pat in any letter case; the directory and the owner are not
 * consulted.
 */
package app.commit;

import java.io.File;
import java.io.FilenameFilter;

class PatFileFilter implements FilenameFilter {
	final PatternFileCollector owner;

	PatFileFilter(PatternFileCollector owner) {
		this.owner = owner;
	}

	public boolean accept(File dir, String name) {
		return name.toLowerCase().endsWith(".pat");
	}
}

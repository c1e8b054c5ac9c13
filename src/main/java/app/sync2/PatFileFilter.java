/*
 * Accepts file names that end in .pat, in any letter case.
 */
package app.sync2;

import java.io.File;
import java.io.FilenameFilter;

public class PatFileFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		return name.toLowerCase().endsWith(".pat");
	}
}

/*
 * Filename filter that accepts names starting with "vp_validate_" and ending with ".log", ignoring
 * case, so "VP_Validate_1.LOG" passes and "vp_validate_1.txt" does not.
 */
package app.about;

import java.io.File;
import java.io.FilenameFilter;

class ValidateLogFilter implements FilenameFilter {
	final AboutPanel panel;

	ValidateLogFilter(AboutPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean accept(File dir, String name) {
		// Accept validation log files
		String s = name.toLowerCase();
		return s.startsWith("vp_validate_") && s.endsWith(".log");
	}
}

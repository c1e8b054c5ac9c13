/*
 * Runnable that passes its one compilation unit, wrapped in a one-element array, to the session
 * code service's saveUnits, together with the shared package-name delegate and a false flag.
 */
package app.eclipse.integration;

import org.eclipse.jdt.core.ICompilationUnit;

import app.core.IdeSession;
import app.up.PackageNames;

class CompilationUnitSaver implements Runnable {
	private final ICompilationUnit unit;

	public CompilationUnitSaver(ICompilationUnit unit) {
		this.unit = unit;
	}

	public void run() {
		IdeSession
				.getInstance()
				.getCodeService()
				.saveUnits(new Object[] { unit },
						PackageNames.getInstance().getDelegate(), false);
	}
}

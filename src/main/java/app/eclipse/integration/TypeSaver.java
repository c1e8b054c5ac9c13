/*
 * Runnable that passes the whole type array to the code service's saveTypes, together with the
 * package-name delegate and a false flag.
 */
package app.eclipse.integration;

import org.eclipse.jdt.core.IType;

import app.core.IdeSession;
import app.up.PackageNames;

class TypeSaver implements Runnable {
	private final IType[] types;

	public TypeSaver(IType[] types) {
		this.types = types;
	}

	public void run() {
		IdeSession
				.getInstance()
				.getCodeService()
				.saveTypes(types, PackageNames.getInstance().getDelegate(),
						false);
	}
}

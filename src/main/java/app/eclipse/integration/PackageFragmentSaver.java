/*
 * Runnable that passes its one package fragment, in a one-element array, to the code service's
 * savePackages, together with the shared package-name delegate and a false flag.
 */
package app.eclipse.integration;

import org.eclipse.jdt.core.IPackageFragment;

import app.core.IdeSession;
import app.up.PackageNames;

class PackageFragmentSaver implements Runnable {
	private final IPackageFragment fragment;

	public PackageFragmentSaver(IPackageFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		IdeSession
				.getInstance()
				.getCodeService()
				.savePackages(new IPackageFragment[] { fragment },
						PackageNames.getInstance().getDelegate(), false);
	}
}

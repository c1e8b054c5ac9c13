/*
 * Deferred callback for a removed Java element: a package fragment leads to onPackageRemoved, and
 * a compilation unit leads to onUnitChanged.
 */
package app.source;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;

class PackageChangeTask implements PendingTask {

	IPackageFragment fragment = null;

	ICompilationUnit unit = null;

	final JavaChangeMonitor owner;

	public PackageChangeTask(JavaChangeMonitor owner, IPackageFragment fragment) {
		this.owner = owner;
		this.fragment = fragment;
	}

	public PackageChangeTask(JavaChangeMonitor owner, ICompilationUnit unit) {
		this.owner = owner;
		this.unit = unit;
	}

	/**
	 * fragment is checked first, and the unit constructor leaves it null.
	 */
	public void execute() {
		if (fragment != null)
			owner.onPackageRemoved(fragment);
		else
			owner.onUnitChanged(unit);
	}
}

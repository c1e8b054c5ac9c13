/*
 * Deferred callback for an added Java element: a type array leads to onTypesChanged, and a package
 * fragment leads to onPackageChanged.
 */
package app.source;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

class TypesOrPackageTask implements PendingTask {

	IType[] types = null;

	IPackageFragment fragment = null;

	final JavaChangeMonitor owner;

	public TypesOrPackageTask(JavaChangeMonitor owner, IType[] types) {
		this.owner = owner;
		this.types = types;
	}

	public TypesOrPackageTask(JavaChangeMonitor owner, IPackageFragment fragment) {
		this.owner = owner;
		this.fragment = fragment;
	}

	/**
	 * A non-null types array wins, and the fragment constructor leaves types null.
	 */
	public void execute() {
		if (types != null)
			owner.onTypesChanged(types);
		else
			owner.onPackageChanged(fragment);
	}
}

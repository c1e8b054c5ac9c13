/*
 * Turns workspace resource deltas into monitor callbacks. resourceChanged walks the whole delta
 * tree and queues a task for each added or removed compilation unit or package fragment, then runs
 * the tasks and clears the queue. Added elements become TypesOrPackageTask and removed ones become
 * PackageChangeTask; other delta kinds only recurse.
 */
package app.source;

import java.util.Vector;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

class ResourceChangeWatcher implements IResourceChangeListener {

	private Vector pendingTasks;

	final JavaChangeMonitor owner;

	public ResourceChangeWatcher(JavaChangeMonitor owner) {
		this.owner = owner;
		pendingTasks = new Vector();
	}

	public void resourceChanged(IResourceChangeEvent event) {
		collectDelta(event.getDelta());
		PendingTask[] tasks = null;
		if (pendingTasks.size() > 0) {
			// Tasks run only after the whole walk, so a parent's task runs before its children's
			// tasks.
			tasks = (PendingTask[])pendingTasks.toArray(new PendingTask[pendingTasks.size()]);
			for (PendingTask task : tasks) {
				task.execute();
			}
			pendingTasks.clear();
		}
	}

	/**
	 * Depth-first: a node's task is queued before any of its children's tasks; a null delta or a
	 * null children array ends that branch.
	 */
	private void collectDelta(IResourceDelta delta) {
		if (delta != null) {
			if (delta.getKind() == IResourceDelta.ADDED) {
				Object adp = delta.getResource().getAdapter(IJavaElement.class);
				if (adp != null && adp instanceof ICompilationUnit) {
					ICompilationUnit unit = (ICompilationUnit)adp;
					try {
						// getAllTypes also returns nested types, unlike the editor path's
						// getTypes; on a model error the trace is printed and that unit gets no
						// task.
						IType[] types = unit.getAllTypes();
						pendingTasks.add(new TypesOrPackageTask(owner, types));
					}
					catch (JavaModelException e) {
						e.printStackTrace();
					}
				}
				else if (adp != null && adp instanceof IPackageFragment) {
					IPackageFragment fragment = (IPackageFragment)adp;
					pendingTasks.add(new TypesOrPackageTask(owner, fragment));
				}
			}
			else if (delta.getKind() == IResourceDelta.REMOVED) {
				Object adp = delta.getResource().getAdapter(IJavaElement.class);
				if (adp != null && adp instanceof ICompilationUnit) {
					try {
						ICompilationUnit unit = (ICompilationUnit)adp;
						pendingTasks.add(new PackageChangeTask(owner, unit));
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if (adp != null && adp instanceof IPackageFragment) {
					IPackageFragment fragment = (IPackageFragment)adp;
					pendingTasks.add(new PackageChangeTask(owner, fragment));
				}
			}
			// The recursion runs for every delta kind, changed ones included.
			IResourceDelta[] children = delta.getAffectedChildren();
			int len = children != null ? children.length : 0;
			for (int i = 0; i < len; i++) {
				collectDelta(children[i]);
			}
		}
	}

}

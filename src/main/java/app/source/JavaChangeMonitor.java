/*
 * Abstract receiver of Java change notices. Its constructor adds a PartListener to the active
 * workbench window, which attaches the shared DirtyEditorListener to parts as they activate;
 * subclasses implement the four callbacks that the tasks call.
 */
package app.source;

import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.ui.internal.UIPlugin;

import app.util.Logger;

/**
 * Base class for the monitor thats's responsible for java-change-notification.
 */
public abstract class JavaChangeMonitor {

	public static int KIND_TYPES = 0;

	public static int KIND_PACKAGE = 1;

	public static int KIND_UNIT = 2;

	public static int KIND_REMOVED = 3;

	/**
	 * Parts that carry partListener at present, kept by PartListener so it is never added or
	 * removed twice.
	 */
	Vector pendingParts = new Vector();

	DirtyEditorListener partListener = new DirtyEditorListener(this);

	public JavaChangeMonitor() {
		try {
			// Any failure here, such as having no active window, is logged and leaves the monitor
			// without part tracking.
			UIPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getPartService().addPartListener(new PartListener(this));
		}
		catch (Exception e) {
			Logger.logError(e);
		}
	}

	abstract public void onTypesChanged(IType[] types);

	abstract public void onPackageChanged(IPackageFragment fragment);

	abstract public void onUnitChanged(ICompilationUnit unit);

	abstract public void onPackageRemoved(IPackageFragment fragment);

}

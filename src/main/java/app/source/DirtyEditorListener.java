/*
 * Batches type-change notices from Java editors. When a compilation-unit editor of the configured
 * project stops being dirty, its top-level types go into a shared list, and one NotifyTask is
 * queued on the SWT display to pass them to the owning monitor. NotifyTask reads and clears
 * collectedTypes and resets scheduled.
 */
package app.source;

import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;

import app.util.Logger;
import app.model15.JavaProjectContext;
import app.up.EclipseCodeService;
import app.up.PackageNames;

class DirtyEditorListener implements IPropertyListener {

	/**
	 * Types waiting to be delivered, with no duplicates; NotifyTask empties it after calling
	 * onTypesChanged.
	 */
	Vector collectedTypes;

	/**
	 * True while a NotifyTask is queued but has not run yet, so saves in between only add to
	 * collectedTypes.
	 */
	boolean scheduled;

	final JavaChangeMonitor owner;

	DirtyEditorListener(JavaChangeMonitor owner) {
		this.owner = owner;
		collectedTypes = new Vector();
		scheduled = false;
	}

	/**
	 * Appends each type not already present, and a null array adds nothing; contains uses equals,
	 * so a type saved twice before delivery is reported once.
	 */
	private void collectTypes(IType[] nTypes) {
		if (nTypes != null) {
			for (int i = 0, nu = nTypes.length; i < nu; i++) {
				if (!collectedTypes.contains(nTypes[i])) {
					collectedTypes.add(nTypes[i]);
				}
			}
		}
	}

	public void propertyChanged(Object source, int propId) {
		if (propId == IEditorPart.PROP_DIRTY && source instanceof CompilationUnitEditor) {
			// While sync is suspended, the service is absent or a refactoring runs, the change is
			// dropped and not collected later.
			if (SyncSuspension.isSuspended() || EclipseCodeService.getInstance() == null || EclipseCodeService.getInstance().isRefactoring())
				return;
			CompilationUnitEditor ed = (CompilationUnitEditor)source;
			// Only the switch back to clean, as after a save, is handled; becoming dirty is
			// ignored.
			if (!ed.isDirty()) {
				ICompilationUnit unit = (ICompilationUnit)ed.getViewPartInput();
				// Is this the right project ?
				if (!unit.getJavaProject().equals(((JavaProjectContext)PackageNames.getInstance().getDelegate()).getJavaProject())) {
					return;
				}
				try {
					collectTypes(unit.getTypes());
					if (scheduled == false) {
						scheduled = true;
						Display disp = Display.getCurrent();
						if (disp == null) {
							// getCurrent returns null off the UI thread, so the default display is
							// used instead.
							disp = Display.getDefault();
						}
						if (disp != null)
							disp.asyncExec(new NotifyTask(this));
					}
				}
				catch (JavaModelException e) {
					Logger.logError(e);
				}
			}
		}
	}
}

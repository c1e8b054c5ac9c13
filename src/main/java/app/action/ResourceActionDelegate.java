/*
 * Eclipse object-contribution delegate that turns each structured selection into an array of
 * resources and enables its action from that. selectionChanged resolves every element, either
 * directly or through IAdaptable when the subclass allows it, and then asks the subclass's
 * isApplicableTo whether the whole array fits. getSelectedResources exposes the last result, and
 * the active part is stored as given for subclasses.
 */
package app.action;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionDelegate;

public abstract class ResourceActionDelegate extends ActionDelegate implements
		IObjectActionDelegate {
	private IResource[] selectedResources;

	private IWorkbenchPart activePart;

	public void setActivePart(final IAction action, final IWorkbenchPart part) {
		activePart = part;
	}

	public abstract void run(IAction action);

	public abstract boolean isResourceSelectionAllowed();

	public IWorkbenchPart getActivePart() {
		return activePart;
	}

	/**
	 * Any unresolved element disables the action and clears the stored array; a selection that is
	 * not structured also disables it but leaves the previous array in place.
	 */
	public void selectionChanged(final IAction action, final ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Object[] eles = ((IStructuredSelection) selection).toArray();
			selectedResources = new IResource[eles.length];
			for (int i = 0; i < eles.length; ++i) {
				Object ele = eles[i];
				IResource resource = null;
				if (ele instanceof IResource) {
					resource = (IResource) ele;
				} else if (isResourceSelectionAllowed()) {
					// Non-resource elements are cast to IAdaptable only when
					// isResourceSelectionAllowed returns true; otherwise they stay null and
					// disable the action.
					resource = ((IAdaptable) ele).getAdapter(IResource.class);
				}
				if (resource == null) {
					action.setEnabled(false);
					selectedResources = null;
					return;
				}
				selectedResources[i] = resource;
			}
			action.setEnabled(isApplicableTo(selectedResources));
		} else {
			action.setEnabled(false);
		}
	}

	public abstract boolean isApplicableTo(IResource[] selection);

	/**
	 * Returns the resources of the last structured selection, or null if one
	 * of its elements could not be resolved to a resource.
	 */
	public IResource[] getSelectedResources() {
		return selectedResources;
	}

}

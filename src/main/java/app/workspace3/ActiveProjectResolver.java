/*
 * Finds the project the user is working in from the active workbench window. getActiveProject
 * checks the active part first. A file editor gives its file's project, and a ModelElement2 part
 * gives the project manager's current project. Any other part, or an editor without a file input,
 * falls back to the current selection through getProjectFromSelection. The methods keep no state,
 * so each call reads the workbench afresh.
 */
package app.workspace3;

import com.vp.vpsde.ec.VPSDEECPlugin;
import com.vp.vpsde.ec.ui.views.EvneRenView;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

import app.diagram.editor.ModelElement2;

public class ActiveProjectResolver {

	/**
	 * Editors give the project of their file. For ModelElement2 parts the current project is
	 * returned, except that a EvneRenView with no current project falls back to the selection.
	 * Otherwise the selection is used.
	 */
	public static IProject getActiveProject () {
		IWorkbenchWindow window = VPSDEECPlugin.getActiveWorkbenchWindow ();
		// Without an active window there is no page or selection to read, so the result is null.
		if (window == null) return null;
			
		IProject project = null;
		
		IWorkbenchPage page = window.getActivePage ();
		if (page != null) {
			IWorkbenchPart activePart = page.getActivePart ();
			if (activePart instanceof IEditorPart) {
				project = getProjectFromEditor ((IEditorPart) activePart);
			} else if (activePart instanceof ModelElement2) {
				if (activePart instanceof EvneRenView && VPSDEECPlugin.getInstance().getProjectManager().getCurrentProject() == null) 
						return getProjectFromSelection (window.getSelectionService ().getSelection ());
				
				// ModelElement2 parts return here, so a null current project is returned as is and
				// the selection is not tried, except in the EvneRenView case above.
				return VPSDEECPlugin.getInstance().getProjectManager().getCurrentProject();
			}
		}
		
		// Reached when there is no page, when the part is neither kind, or when the editor input
		// is not a file.
		if (project == null) {
			project = getProjectFromSelection (window.getSelectionService ().getSelection ());
		}
    
		return project;
	}
	
	/**
	 * Try to get a project from the given selection.
	 */
	public static IProject getProjectFromSelection (ISelection selection) {
		if (selection != null && !selection.isEmpty ()) {
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection ssel = (IStructuredSelection) selection;
				Object[] selobjs = ssel.toArray ();
				IResource selresource = null;
				
				// The first element that is, or adapts to, an IResource decides the project.
				// Elements that are neither are skipped, and if none match the result is null.
				for (int i = 0; i < selobjs.length; ++i) {
					if (selobjs[i] instanceof IResource) {
						selresource = (IResource) selobjs[i];
						return selresource.getProject ();
					} else if (selobjs[i] instanceof IAdaptable) {
						selresource = ((IAdaptable) selobjs[i]).getAdapter (IResource.class);
						if (selresource != null) {
							return selresource.getProject ();
						}
					}
				}
				
				return null;
			}
		
			return null;
		}
		
		return null;
	}
	
	/**
	 * Get the project for the file being edited in <code>editor</code>.
	 */
	public static IProject getProjectFromEditor (IEditorPart editor) {
		IEditorInput ei = editor.getEditorInput ();
		if (ei instanceof IFileEditorInput) {
			IFileEditorInput fei = (IFileEditorInput) ei;
			return fei.getFile ().getProject ();
		}
		
		return null;
	}
}

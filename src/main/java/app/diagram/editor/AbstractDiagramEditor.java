/*
 * Defines the contract a workbench editor must meet to show a diagram: access to its diagram view,
 * SWT container and project, plus refresh, reload, lock, dirty and save operations.
 */
package app.diagram.editor;

import app.view.DiagramView;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;

public interface AbstractDiagramEditor extends IEditorPart
{
	public DiagramView getModel();

	public Composite getContainer();

	public IProject getProject();

	public void refresh();

	public boolean isDirty();

	public boolean isLocked();

	public void reload();

	public void doSave(IProgressMonitor monitor);
}

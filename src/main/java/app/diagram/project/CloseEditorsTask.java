/*
 * Closes a fixed set of editors on one workbench page, saving them if asked, and returns the
 * page's result from test(), with the workspace controller's read-only mode lifted during the
 * close.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.util.List;

import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;

import app.background.jobs.Condition;
import app.codesync3.WorkspaceController;

class CloseEditorsTask implements Condition {
	private final IWorkbenchPage page;
	private final boolean save;
	private final IEditorReference[] editorReferences;

	private CloseEditorsTask(IWorkbenchPage page, List list, boolean save) {
		this(page, (IEditorReference[]) list
				.toArray(new IEditorReference[list.size()]), save);
	}

	private CloseEditorsTask(IWorkbenchPage page,
			IEditorReference[] editorReferences, boolean save) {
		this.page = page;
		this.editorReferences = editorReferences;
		this.save = save;
	}

	public boolean test() {
		WorkspaceController fileMonitor = VPSDEECPlugin.getDefault()
				.getWorkspaceController();
		fileMonitor.setReadOnly(false);

		boolean result = this.page.closeEditors(this.editorReferences,
				this.save);

		// Read-only is set to true whatever it was before; if closeEditors throws, this line is
		// skipped and the flag stays false.
		fileMonitor.setReadOnly(true);
		return result;
	}
}

/*
 * Runnable that brings open diagram editors back in line with the project's diagram model. For
 * each open editor that has a model, it looks up the editor's element id among the project's
 * diagrams. If the diagram is gone, the editor is closed without saving and its diagram file is
 * deleted; if it still exists, the editor is given a fresh view of it from the component provider.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

import app.view.SdeApplication;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.diagram.editor.FileModelEditor;
import app.codesync3.ProjectModel;
import app.codesync3.WorkspaceController;

class DiagramCleanupTask implements Runnable {

    final ProjectMenu menu;

    DiagramCleanupTask(ProjectMenu menu) {
        this.menu = menu;
    }

    public void run() {
        ProjectModel projectModel = VPSDEECPlugin.getDefault().getProjectModel();
        WorkspaceController workspaceController = VPSDEECPlugin
                .getDefault().getWorkspaceController();

        DiagramModel2 diagramModel = projectModel.getModel().getDiagrams();

        FileModelEditor[] editors = workspaceController.getOpenEditors();
        for (int i = 0; i < editors.length; i++) {
            FileModelEditor editor = editors[i];
            if (editor.hasModel()) {
                String diagramId = editor.getElementId();
                Diagram2 diagram = diagramModel.findById(diagramId);

                //the corresponding diagram was removed
                if (diagram == null) {
                    // The false argument closes without saving, so nothing is written back for a
                    // diagram that no longer exists.
                    editor.getSite().getPage().closeEditor(editor, false);
                    //delete the corresponding diagram file
                    IFile diagramFile = VPSDEECPlugin.getDefault()
                            .getDiagramFileLocator().getDiagramFile(editor.getProject(), diagramId);
                    // The file locator may return no file for this project and id, in which case
                    // there is nothing to delete.
                    if (diagramFile != null) {
                        try {
                            // Forced delete (true) removes the file even if the workspace is out
                            // of sync with disk. A CoreException is logged with the editor title
                            // and file path, and the loop goes on with the next editor.
                            diagramFile.delete(true, null);
                        } catch (CoreException e) {
                            VPSDEECLogger.logError("Diagram["
                                    + editor.getEditorTitle()
                                    + "] was deleted, but cannot delete the relatived diagram file :"
                                    + diagramFile.getFullPath());
                            VPSDEECLogger.logException(e);
                        }
                    }
                } else {
                    // The diagram still exists, so the editor is rebound to the view the component
                    // provider returns for it.
                    editor.setEditorModel(SdeApplication.getInstance().getUmlController().getComponentProvider().getViewFor(diagram));
                }
            }
        }
    }
}

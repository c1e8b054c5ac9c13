/*
 * Reacts to a project about to be deleted. It closes the plugin's editors and, when the deleted
 * project is the active one, closes the open model. When working copies are enabled, it also
 * passes a tracked model file of the deleted project to the version control through setBranch.
 * ResourceWatcher dispatches it with the active project and the deleted resource.
 */
package app.listener2;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;

import app.diagram.editor.FileModelEditor;
import app.core.VersionControlBase;
import app.view.SdeApplication;

class CloseProjectEditorsTask implements Runnable {
    /**
     * The active project at dispatch time; it is null when no project is open, which makes the
     * equality test below false.
     */
    final IProject project;
    final IResource resource;
    final ResourceWatcher watcher;

    CloseProjectEditorsTask(ResourceWatcher watcher, IProject project, IResource resource) {
        this.watcher = watcher;
        this.project = project;
        this.resource = resource;
    }

    public void run() {
        // Close the plugin's open editors
        IWorkbenchPage page = VPSDEECPlugin.getActiveWorkbenchWindow().getActivePage();
        IEditorReference[] editors = page.getEditorReferences();
        if (editors != null) {
            List t = new ArrayList(editors.length);
            for (int i = 0; i < editors.length; i++) {
                // Every plugin editor is collected, whichever project it belongs to.
                if (FileModelEditor.isOwnEditor(editors[i])) {
                    t.add(editors[i]);
                }
            }
            if (t.size() > 0) {
                IEditorReference[] all = (IEditorReference[]) t.toArray(new IEditorReference[t.size()]);
                // true asks the user to save unsaved changes in these editors before closing.
                page.closeEditors(all, true);
            }
        }
        // Equality check: the active project is closed only when it is the one being deleted.
        if (resource.equals(project)) {
            VPSDEECPlugin.getDefault().closeProject();
        }
        if (VPSDEECPlugin.getDefault().isWorkingCopyEnabled()) {
            // The cast holds because ResourceWatcher creates this task only for IProject
            // resources.
            File projectFile = VPSDEECPlugin.getDefault().getProjectModel().getFile((IProject)resource, false);
            VersionControlBase container = SdeApplication.getInstance().getUmlController().getVersionControl();
            // Nothing happens when the file cannot be resolved or is not tracked.
            if (projectFile != null && container.isTracked(projectFile.getAbsolutePath())) {
                VPSDEECLogger.info("Clearing working copy :" + projectFile.getAbsolutePath());
                container.setBranch(projectFile.getAbsolutePath());
            }
        }
    }
}

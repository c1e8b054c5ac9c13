/*
 * Opens a project's UML model for ProjectManager2 and runs inside OpenProjectTask. The workspace
 * controller is disabled for the whole sequence and enabled again at the end, or before an
 * unchecked exception leaves. run prepares the version control and writes the owner's model and
 * project fields before tryAdd. On success it keeps them and dispatches the success callback with
 * the model; on failure it clears them and dispatches the failure callback.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.io.File;

import org.eclipse.core.resources.IProject;

import app.background.jobs.JobRunner;
import app.background.jobs.ModelJob;
import app.codesync.AbstractCodeElement;
import app.core.IdeSession;
import app.core.VersionControlBase;
import app.up.EclipseCodeService;
import app.project.Project2;
import app.view.SdeApplication;

public class ProjectOpener implements Runnable {
    /**
     * The reload flag is passed unchanged to tryAdd.
     */
    public ProjectOpener(ProjectManager2 owner, IProject projectToOpen, AbstractCodeElement currentUnit, ModelJob callback, ModelJob fallback, boolean reloading) {
        this.owner = owner;
        this.project = projectToOpen;
        this.workingCopy = currentUnit;
        this.successCallback = callback;
        this.reload = reloading;
        this.failureCallback = fallback;
    }

    final ProjectManager2 owner;
    private final IProject project;
    private final AbstractCodeElement workingCopy;
    private final ModelJob successCallback;
    private final boolean reload;
    private final ModelJob failureCallback;

    @Override
    public void run() {
        WorkspaceController controller = VPSDEECPlugin.getDefault().getWorkspaceController();
        // Disabled first, so the whole open runs with the controller inactive.
        controller.setActive(false);
        File file = owner.getFile(project, true);
        String path = file.getAbsolutePath();
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        version.prune();
        boolean ok = false;
        try {
            // With no file on disk, any open model is detached first, then the working copy is
            // added and the path set as the user. When the file exists, only the tree model is
            // renamed.
            if (!file.exists()) {
                Project2 existing = owner.getModel();
                if (existing != null) {
                    workingCopy.onChanged(null);
                    version.hasChanges();

                }
                version.addItem(workingCopy);
                version.getTreeModel().setName(project.getName());
                version.setUser(path);

            } else {
                version.getTreeModel().setName(project.getName());
            }
            // The fields are set before tryAdd, and the failure branch below clears them again
            // when tryAdd returns false.
            owner.model = (version.getTreeModel());
            owner.project = (project);
            ModelCommands commands = VPSDEECPlugin.getDefault().getModelCommands();
            if (commands instanceof TeamworkActionHandler) {
                ((TeamworkActionHandler) commands).setProject(project);
            }
            // tryAdd's result alone selects success or failure below.
            ok = version.tryAdd(path, workingCopy, reload);
        } catch (RuntimeException | Error e) {
            controller.setActive(true);
            throw e;
        } finally {
            // compact always runs, even when tryAdd throws. After a throw nothing below runs, so
            // the controller is enabled again before the exception leaves.
            version.compact();
        }
        ModelJob job;
        // On success the fields are written again from the tree model, and the model is also given
        // to the callback.
        if (ok) {
            final Project2 element = version.getTreeModel();
            element.setTitle(project.getName());
            ((EclipseCodeService) IdeSession.getInstance().getOperationHandler()).setProject(project);
            owner.model = (version.getTreeModel());
            owner.project = (project);
            successCallback.setModel(owner.model);
            VPSDEECLogger.info("UML Model opened[" + project.getName() + "]");
            job = successCallback;
        } else {
            version.synchronize();

            owner.model = (null); // Opening failed.
            owner.project = (null);
            job = failureCallback;
        }
        VPSDEECLogger.info("Running startup callback : " + job);
        // A ready job is dispatched directly and any other job is queued; TeamworkStartupCallback
        // is always ready.
        if (job.isReady()) {

            JobRunner.getInstance().dispatch(job, false);
        } else {
            JobRunner.getInstance().dispatchQueued(job, false);

        }
        // The plugin's commands get the project on both paths, even after a failure has cleared
        // the owner's project.
        ModelCommands pluginActionSource = VPSDEECPlugin.getDefault().getModelCommands();
        pluginActionSource.setProject(project);
        VPSDEECLogger.info("Callback done");
        // Enable here.
        controller.setActive(true);

    }

}

/*
 * Listens to workspace resource events and keeps the plugin's model and editors in step with them.
 * Project events are handled directly: closing the active project closes the model, and deleting
 * any project dispatches a CloseProjectEditorsTask. Other post-change deltas are walked by
 * processDelta. It finds deleted diagram files of the active project, recovers their diagram id
 * from local history and dispatches a CloseFileEditorsTask. Resources passed to ignoreResource are
 * skipped once.
 */
package app.listener2;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.NullProgressMonitor;

import app.diagram.project.DiagramKind;
import app.background.jobs.JobRunner;
import app.diagram.meta.DiagramMetadata;
import app.diagram.Diagram2;

public class ResourceWatcher implements IResourceChangeListener {

    private static ResourceWatcher instance;

    /**
     * Created lazily on the first call; every caller then shares the one instance and its ignore
     * set.
     */
    public static ResourceWatcher getInstance() {
        if (instance == null) {
            instance = new ResourceWatcher();
        }
        return instance;
    }

    /**
     * One-shot marks: processDelta removes an entry the first time it meets that resource.
     */
    private Set ignoredResources = new HashSet();

    private ResourceWatcher() {
    }

    public void ignoreResource(IResource r) {
        ignoredResources.add(r);
    }

    public void resourceChanged(IResourceChangeEvent event) {
        try {
            IProject activeProject = VPSDEECPlugin.getDefault().getProjectModel().getProject();
            // For PRE_CLOSE and PRE_DELETE events this is the project; other event types fall to
            // the else branch.
            IResource type = event.getResource();
            if (type instanceof IProject) {
                // Closed or deleted project
                switch (event.getType()) {
                case IResourceChangeEvent.PRE_CLOSE:
                    // Equality comparison; closing any project other than the active one is
                    // ignored here.
                    if (type.equals(activeProject)) {
                        // The active project is being closed
                        VPSDEECPlugin.getDefault().closeProject();
                    }
                    break;
                case IResourceChangeEvent.PRE_DELETE:
                    // Dispatched for any deleted project, not only the active one; the task
                    // compares the two itself.
                    JobRunner.getInstance().dispatch(new CloseProjectEditorsTask(this, activeProject, type), false);
                    break;
                default:
                }
            } else {
                // Deltas are processed only for POST_CHANGE events while a project is open.
                if (activeProject != null && event.getType() == IResourceChangeEvent.POST_CHANGE
                        && event.getDelta() != null) {
                    processDelta(event.getDelta(), activeProject);
                }
            }
        } catch (Throwable e) {
            // Every failure is logged, so no exception leaves the listener.
            VPSDEECLogger.logException(e);
        }
    }


    /**
     * Recursive walk: file deltas are examined, and any other resource recurses into its affected
     * children. For example, deleting a folder that holds one diagram file gives root, project,
     * folder and file deltas, and only the file's REMOVED delta does any work.
     */
    private void processDelta(IResourceDelta delta, IProject actrive) {
        // An ignored resource is skipped together with everything beneath it, since the return
        // comes before the recursion.
        if (delta.getResource() != null && ignoredResources.contains(delta.getResource())) {
            ignoredResources.remove(delta.getResource());
            return;
        }

        if (delta.getResource() instanceof IFile) {
            if (delta.getKind() == IResourceDelta.REMOVED) {
                // This closes the editor in UI thread
                IFile file = (IFile) delta.getResource();
                // Deletions in other projects are ignored.
                if (!file.getProject().equals(actrive)) {
                    return;
                }

                String ext = file.getFileExtension();
                if (ext != null && DiagramKind.isDiagramExtension(ext)) {
                    try {
                        // The file no longer exists, so its diagram metadata is read from local
                        // history, which lists the most recent state first.
                        IFileState[] states = file.getHistory(new NullProgressMonitor());
                        if (states == null || states.length < 1) {
                            VPSDEECLogger.error("No history find for " + file.getLocation());
                            return;
                        }

                        DiagramMetadata meta = DiagramMetadata.readFrom(states[0].getContents());
                        String id = meta.getDiagramId();
                        // A file without a diagram id, or whose diagram the model no longer holds,
                        // closes nothing.
                        if (id == null) {
                            return;
                        }
                        Diagram2 diagram = VPSDEECPlugin.getDefault().getProjectModel().getModel().getRepository()
                                .getDiagramIndex().findById(id);
                        if (diagram == null) {
                            return;
                        }
                        // Closing the editors runs through the JobRunner rather than inside this
                        // listener.
                        JobRunner.getInstance().dispatch(new CloseFileEditorsTask(this, diagram), false);
                    } catch (Throwable e) {
                        VPSDEECLogger.error("Cannot read the local history of the delete file :" + file.getLocation());
                        VPSDEECLogger.logException(e);
                    }
                }
            }

        } else {
            IResourceDelta[] nested = delta.getAffectedChildren();
            for (int i = 0; i < nested.length; i++) {
                processDelta(nested[i], actrive);
            }
        }
    }
}

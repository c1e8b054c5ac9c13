/*
 * Tree content for a project chooser. The roots are the workspace projects, each project's
 * children are the model files reported by the plugin's model file support, and files have no
 * children.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ProjectTreeContentProvider implements ITreeContentProvider {
    private final IWorkspaceRoot workspaceRoot;

    public ProjectTreeContentProvider(IWorkspaceRoot workspaceRoot) {
        this.workspaceRoot = workspaceRoot;
    }

    public Object[] getChildren(Object parentElement) {
        // Any element that is not a project gets null children.
        return parentElement instanceof IProject ? VPSDEECPlugin.getInstance().getModelFileSupport()
                .getModelFiles((IProject) parentElement) : null;
    }

    public void dispose() {
    }

    /**
     * Projects report the workspace root as their parent and files report their project, so the
     * viewer can walk back up; anything else gives null.
     */
    public Object getParent(Object element) {
        if (element instanceof IProject) {
            return this.workspaceRoot;
        } else {
            return element instanceof IFile ? ((IFile) element).getProject() : null;
        }
    }

    public boolean hasChildren(Object element) {
        if (element instanceof IProject) {
            IProject project = (IProject) element;
            // A project that does not exist reports no children without asking the model file
            // support.
            if (!project.exists()) {
                return false;
            } else {
                IFolder folder = VPSDEECPlugin.getInstance().getModelFileSupport().getModelFolder(project);
                // Decided by whether the model folder exists, not by listing files, so a project
                // with an empty model folder can still show an expander.
                return folder != null && folder.exists();
            }
        } else {
            return false;
        }
    }

    public Object[] getElements(Object inputElement) {
        // The input element is ignored; the roots always come from the workspace root given to the
        // constructor.
        return this.workspaceRoot.getProjects();
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}

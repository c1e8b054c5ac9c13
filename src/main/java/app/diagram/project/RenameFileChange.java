package app.diagram.project;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Refactoring change that describes renaming the resource at a path to a new file name within the
 * same parent.
 */
public class RenameFileChange extends Change {
    private final IPath  path;
    private final String newName;

    public RenameFileChange(IPath path, String newName) {
        this.path = path;
        this.newName = newName;
    }

    /**
     * Replaces the path's last segment with newName, e.g. /Shop with newName "Shop.vpp" resolves
     * /Shop.vpp; findMember returns null if no such resource exists.
     */
    public Object getModifiedElement() {
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        return root.findMember(path.removeLastSegments(1).append(newName));
    }

    @Override
    public String getName() {
        // Produces a label such as Rename "Shop" to "Shop.vpp".
        return "Rename \"" + path.lastSegment() + "\" to \"" + newName + "\"";
    }

    @Override
    public void initializeValidationData(IProgressMonitor pm) {
    }

    public RefactoringStatus isValid(IProgressMonitor pm)
            throws CoreException, OperationCanceledException {
        // An empty RefactoringStatus has OK severity, so the change is always reported valid.
        return new RefactoringStatus();
    }

    @Override
    public Change perform(IProgressMonitor pm) throws CoreException {
        // Returning null tells the refactoring framework there is no undo change.
        return null;
    }
}

/*
 * Rename participant that keeps a project's .vpp project file in step when an Eclipse project is
 * renamed. initialize resolves the element to an IProject and finds its project file; the
 * participant takes part only if that file exists. checkConditions rejects the rename with a fatal
 * error when a file named after the new name already exists beside the current one. createChange
 * returns a RenameFileChange for the new name plus ".vpp".
 */
package app.diagram.project;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

import apk.project.ProjectFileManager;
import app.workspace3.FileUtils;

public class ProjectRenameParticipant extends RenameParticipant {
    private IProject            project;
    private String              projectName;
    private File                renamedFile;

    public RefactoringStatus checkConditions(IProgressMonitor pm,
                                             CheckConditionsContext context)
            throws OperationCanceledException {
        RenameArguments args = getArguments();
        RefactoringStatus status = new RefactoringStatus();

        try {
            // The candidate sits in the same folder as the current project file, e.g. new name
            // "Shop" gives Shop.vpp next to it.
            File newFile = new File(renamedFile.getParentFile(), args.getNewName() + ".vpp");
            if (newFile.exists()) {
                // Thrown only to reach the catch below, which turns the message into a fatal error
                // that stops the refactoring.
                throw new Exception("File \"" + newFile.getAbsolutePath() + "\" already exists.");
            }
        } catch (Exception e) {
            status.addFatalError(e.getMessage());
        }

        return status;
    }

    public Change createChange(IProgressMonitor pm) throws CoreException,
            OperationCanceledException {
        // The path is the workspace root's file system location with the new project name
        // appended; RenameFileChange later resolves its target from this path's parent.
        IPath path = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(getArguments().getNewName());
        return new RenameFileChange(path, getArguments().getNewName() + ".vpp");
    }

    public String getName() {
        return "Rename VPP file";
    }

    /**
     * In the refactoring framework a false result leaves this participant out, so nothing happens
     * for non-project elements or projects without an existing project file.
     */
    protected boolean initialize(Object element) {
        project     = ProjectRenameParticipant.toProject(element);
        
        if (project != null) {
            projectName = project.getName();
            renamedFile = ProjectFileManager.getInstance().locateProjectFile(FileUtils.toAbsolutePath(project.getLocation()), project.getName(), null, false);
            return renamedFile != null && renamedFile.exists();
        }
        return false;
    }

    /**
     * Accepts an IProject directly, or anything adaptable to one; the adapter result may be null,
     * and any other element gives null.
     */
    public static IProject toProject(Object element) {
        if (element instanceof IProject) {
            return (IProject) element;
        }

        if (element instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable) element;
            Object adapter = adaptable.getAdapter(IProject.class);

            return (IProject) adapter;
        }
        return null;
    }
}

package app.codesync3;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

import app.diagram.project.DiagramKind;

/**
 * Maps a project to its diagram folder and files and back to diagram ids.
 */
public interface ProjectResources {
    public IFolder getFolder(IProject project);

    public IFile getFile(IProject project, String resource);

    public IFile[] getFiles(IProject project);

    /**
     * Finds the file for a diagram of the given kind and id.
     */
    public IFile resolveFile(IProject project, DiagramKind kind, String id);

    public String getFileId(IFile file);
}

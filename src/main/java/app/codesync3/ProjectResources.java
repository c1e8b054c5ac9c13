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

    /** The file of the diagram with the given id (getFile). */
    public default IFile getDiagramFile(IProject project, String diagramId) {
        return getFile(project, diagramId);
    }

    public IFile[] getFiles(IProject project);

    /**
     * Finds the file for a diagram of the given kind and id.
     */
    public IFile resolveFile(IProject project, DiagramKind kind, String id);

    public String getFileId(IFile file);

    public default IFile[] getModelFiles(IProject project) {
        return getFiles(project);
    }

    public default IFolder getModelFolder(IProject project) {
        return getFolder(project);
    }

    /** The name a diagram file is shown under: its file name without the extension. */
    public default String getLabel(IFile file) {
        String name = file.getName();
        String extension = file.getFileExtension();
        return extension == null ? name : name.substring(0, name.length() - extension.length() - 1);
    }
}

package app.codesync3;

import java.io.File;

import org.eclipse.core.resources.IProject;

import app.background.jobs.ModelJob;
import app.diagram.meta.DiagramMetadata;
import app.diagram.Diagram2;
import app.project.Project2;

/**
 * Holds the open project and its loaded model.
 */
public interface ProjectModel {
    public IProject getProject();

    public Project2 getModel();

    /**
     * closeTask and openTask are jobs run around the switch; stealthMode is passed through
     * unchanged.
     */
    public void openProject(IProject project, ModelJob closeTask, ModelJob openTask, boolean stealthMode);

    public void close();

    public void reload();

    public void setLoaded(boolean launchProjectAfterOpening, boolean asynch);

    public void setProject(IProject project);

    /**
     * ProjectModel.getFile is called with false by the delete handler; a null result means no
     * project file.
     */
    public File getFile(IProject project, boolean source);

    /** The project's model file (getFile), as the export action asks for it. */
    public default File getProjectFile(IProject project, boolean source) {
        return getFile(project, source);
    }

    public Diagram2 findElement(DiagramMetadata meta);

    /** The open Eclipse project; the names callers use share {@link #getProject()}. */
    public default IProject getCurrentProject() {
        return getProject();
    }

    public default IProject getActiveProject() {
        return getProject();
    }

    public default IProject getWorkspaceProject() {
        return getProject();
    }

    /** The open project's model; null while none is open. */
    public default Project2 getCurrentModel() {
        return getModel();
    }

    public default Diagram2 findDiagram(DiagramMetadata meta) {
        return findElement(meta);
    }
}

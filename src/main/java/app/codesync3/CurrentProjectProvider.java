package app.codesync3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.JavaCore;

import uml.eclipse.bridge.ProjectPathRegistry;
import app.core.Labeled;
import app.up.ProjectProvider;

/**
 * Provides the teamwork action project, or else the currently opened project.
 */
public class CurrentProjectProvider implements Labeled, ProjectProvider {
    final TeamworkActionHandler owner;

    public CurrentProjectProvider(TeamworkActionHandler instance) {
        this.owner = instance;
    }

    public IProject getProject() {
        IProject project = owner.getProject();
        // Falls back to the open project when the handler has none, which happens after reset or
        // stop.
        if (project == null) {
            project = VPSDEECPlugin.getDefault().getProjectModel().getProject();
        }
        return project;
    }

    /** The UML project file of the project, which names it. */
    public String getLabel() {
        return getProjectPath();
    }

    public String getProjectPath() {
        IProject project = getProject();
        // Returns null when no project is set on either side, which avoids calling JavaCore.create
        // with null.
        if (project == null) return null;
        return ProjectPathRegistry.getInstance().getPath(JavaCore.create(project));
    }
}

package uml.eclipse.bridge;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Where the UML project file of each Java project lies, as the plug-in's project model finds (or
 * converts) it. A path is looked up once per Java project and kept until it is reloaded.
 */
public class ProjectPathRegistry {
	private static ProjectPathRegistry instance;

	private final Map<IJavaProject, String> paths = new HashMap<IJavaProject, String>();

	public static synchronized ProjectPathRegistry getInstance() {
		if (instance == null) {
			instance = new ProjectPathRegistry();
		}
		return instance;
	}

	/** The UML project file of the Java project; null where there is no project. */
	public synchronized String getPath(IJavaProject javaProject) {
		if (javaProject == null) {
			return null;
		}
		String path = paths.get(javaProject);
		if (path == null) {
			File file = VPSDEECPlugin.getDefault().getProjectModel().getFile(javaProject.getProject(), false);
			if (file != null) {
				path = file.getAbsolutePath();
				paths.put(javaProject, path);
			}
		}
		return path;
	}

	/** Forgets the path of the Java project, so that the next lookup finds it again. */
	public synchronized void reload(IJavaProject javaProject) {
		paths.remove(javaProject);
	}

	/** The Java project of the project the plug-in has open; null when none is open. */
	public IJavaProject getCurrentProject() {
		IProject project = VPSDEECPlugin.getDefault().getProjectModel().getProject();
		return project == null ? null : JavaCore.create(project);
	}
}

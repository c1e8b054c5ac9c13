package uml.eclipse.bridge;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

import app.core.IdeSession;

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

	/** The Java project an import runs for, as the import task reads it. */
	static IJavaProject importedProject;

	/** getPath under the names the load, import and save tasks call it by. */
	public String getProjectFilePath(IJavaProject javaProject) {
		return getPath(javaProject);
	}

	public String resolveProjectFilePath(IJavaProject javaProject) {
		return getPath(javaProject);
	}

	public String resolvePath(IJavaProject javaProject) {
		return getPath(javaProject);
	}

	/** Loads the UML project of the Java project into the project manager and reports to the callback. */
	public void openProject(IJavaProject javaProject, ResultCallback callback) {
		openProject(javaProject, callback, false);
	}

	/** As above; async reports on the SWT display thread. */
	public void openProject(IJavaProject javaProject, ResultCallback callback, boolean async) {
		new ProjectLoadTask(this, javaProject, callback, async).run();
	}

	/** Imports the Java project through the session's team client into its UML project file, then opens it. */
	public void importProject(IJavaProject javaProject) {
		importedProject = javaProject;
		new ProjectImportTask(this, IdeSession.getInstance().getTeamwork(), javaProject, ResultCallback.NONE, false).run();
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

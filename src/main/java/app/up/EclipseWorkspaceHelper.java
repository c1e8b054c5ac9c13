/*
 * Acts as a file filter that copies each accepted file into the compiler output folders of the
 * active Java project and its referenced Java projects. The active project comes from the
 * session's store, which must be a JavaProjectContext. accept asks getOutputFolders for the
 * folders, and outputFolder turns each project's workspace-relative output location into a
 * file-system folder. When no folders can be found accept still returns true, while a failed copy
 * makes it return false.
 */
package app.up;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.UIPlugin;

import app.codesync.AbstractCodeElement;
import app.core.FileFilter2;
import app.core.IdeSession;
import app.eclipse.integration.FileUtil2;
import app.model15.JavaProjectContext;
import app.util.Logger;

public class EclipseWorkspaceHelper implements FileFilter2 {

	public IWorkbenchWindow getActiveWindow() {
		IWorkbench workbench = UIPlugin.getDefault().getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();

		// Use first active window, if none exist.
		if (window == null) {
			IWorkbenchWindow[] openedWindows = workbench.getWorkbenchWindows();
			if (openedWindows != null && openedWindows.length > 0) {
				window = openedWindows[0];
			}
		}

		return window;
	}


	/**
	 * A null store gives null. Any other store must be a JavaProjectContext, or the cast fails.
	 */
	public IProject getActiveProject() {

		AbstractCodeElement parent = IdeSession.getInstance().getBridge().getStore();
		if (parent != null) {
			JavaProjectContext context = (JavaProjectContext) parent;
			IJavaProject project = context.getJavaProject();
			return project.getProject();
		}
		return null;
	}

	/**
	 * Returns null when the project does not adapt to a Java element.
	 */
	public IJavaProject getJavaProject(IProject project) {
		IJavaProject retVal = null;

		IJavaElement element = project
				.getAdapter(IJavaElement.class);

		if (element != null) {
			retVal = element.getJavaProject();
		}
		return retVal;
	}

	/**
	 * The output location is workspace-relative, for example "/proj/bin". Dropping the first
	 * character and everything up to the next separator leaves "/bin", which is then appended to
	 * the project's file-system root. Output at the project root, such as "/proj", leaves an empty
	 * suffix, so the folder is the project root itself.
	 */
	private static File outputFolder(IJavaProject javaProject) throws Exception {
		String root = javaProject.getResource().getLocation().toFile()
				.getAbsolutePath();
		String buildDir = javaProject.readOutputLocation().toOSString();
		buildDir = buildDir.substring(1, buildDir.length());
		if (buildDir.indexOf("/") > 0) {
			buildDir = buildDir.substring(buildDir.indexOf("/"), buildDir.length());
		} else if (buildDir.indexOf("\\") > 0) {
			buildDir = buildDir.substring(buildDir.indexOf("\\"), buildDir.length());
		} else {
			buildDir = "";
		}
		// Both separator kinds are turned into the platform's own separator before the path is
		// joined.
		buildDir = buildDir.replace('/', File.separatorChar);
		buildDir = buildDir.replace('\\', File.separatorChar);
		return new File(root + File.separator + buildDir);
	}

	/**
	 * The active project's folder comes first, then one folder for each referenced project that is
	 * a Java project. Returns null when there is no active project, when it is not a Java project,
	 * or when any step throws.
	 */
	private File[] getOutputFolders() {
		try {
			IProject project = getActiveProject();
			ArrayList retFiles = new ArrayList();

			if (project == null)
				return null;

			IProject referencedProjects[] = project.getReferencedProjects();
			IJavaProject javaProject = getJavaProject(project);
			if (javaProject == null) {
				Logger.info("Selected project is not a javaproject");
				return null;
			}

			retFiles.add(outputFolder(javaProject));

			int referencedCount = (referencedProjects != null) ? referencedProjects.length
					: 0;
			for (int i = 0; i < referencedCount; i++) {
				IJavaProject childJavaProject = getJavaProject(referencedProjects[i]);
				if (childJavaProject != null) {
					retFiles.add(outputFolder(childJavaProject));
				}
			}
			File ret[] = (File[]) retFiles.toArray(new File[retFiles.size()]);
			return ret;
		} catch (Exception ex) {
			Logger.debug(ex);
			return null;
		}
	}

	/**
	 * Copies the file into every output folder in order. A copy that throws stops the remaining
	 * copies and gives false.
	 */
	public boolean accept(java.io.File file) {
		try {
			File copyFiles[] = getOutputFolders();
			if (copyFiles != null) {
				int count = (copyFiles != null) ? copyFiles.length : 0;
				for (int i = 0; i < count; i++) {
					FileUtil2.copyFileSafe(copyFiles[i], file);
				}
			}
		} catch (Exception ex) {
			Logger.debug(ex);
			return false;
		}
		return true;
	}

}

package uml.eclipse.bridge;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/** Makes Java projects in the workspace and adds entries to their build path, each once. */
public class ClasspathEntries {

	/**
	 * Makes (or opens) the workspace project of the name as a Java project whose sources are in the
	 * folder src and whose classes go to the folder output; its build path holds the source folder.
	 */
	public static IJavaProject createJavaProject(String name, String output, String src) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists()) {
			project.create(null);
		}
		project.open(null);
		if (!project.hasNature(JavaCore.NATURE_ID)) {
			IProjectDescription description = project.getDescription();
			String[] natures = description.getNatureIds();
			String[] added = new String[natures.length + 1];
			System.arraycopy(natures, 0, added, 0, natures.length);
			added[natures.length] = JavaCore.NATURE_ID;
			description.setNatureIds(added);
			project.setDescription(description, null);
		}
		IJavaProject javaProject = JavaCore.create(project);
		IFolder bin = addFolder(javaProject, output);
		javaProject.setRawClasspath(new IClasspathEntry[0], bin.getFullPath(), null);
		add(javaProject, JavaCore.newSourceEntry(addFolder(javaProject, src).getFullPath()));
		return javaProject;
	}

	/** The project's folder of the path, made (with its parents) where it does not exist. */
	public static IFolder addFolder(IJavaProject javaProject, String path) throws CoreException {
		IFolder folder = javaProject.getProject().getFolder(path);
		if (!folder.exists()) {
			if (folder.getParent() instanceof IFolder && !folder.getParent().exists()) {
				addFolder(javaProject, folder.getParent().getProjectRelativePath().toString());
			}
			folder.create(true, true, null);
		}
		return folder;
	}

	/** Adds the entry (such as the JRE's) to the project's build path. */
	public static void addClasspathEntry(IJavaProject project, IClasspathEntry entry) throws JavaModelException {
		add(project, entry);
	}

	/** Adds the library (a jar in the workspace) to the project's build path. */
	public static void addLibraryEntry(IJavaProject project, IPath library) throws JavaModelException {
		add(project, JavaCore.newLibraryEntry(library, null, null));
	}

	/** Adds the path to the project's build path as a library entry. */
	public static void addEntry(IJavaProject project, IPath path) throws JavaModelException {
		addLibraryEntry(project, path);
	}

	private static void add(IJavaProject project, IClasspathEntry entry) throws JavaModelException {
		IClasspathEntry[] entries = project.getRawClasspath();
		for (IClasspathEntry existing : entries) {
			if (existing.getEntryKind() == entry.getEntryKind() && existing.getPath().equals(entry.getPath())) {
				return;
			}
		}
		IClasspathEntry[] added = new IClasspathEntry[entries.length + 1];
		System.arraycopy(entries, 0, added, 0, entries.length);
		added[entries.length] = entry;
		project.setRawClasspath(added, null);
	}
}

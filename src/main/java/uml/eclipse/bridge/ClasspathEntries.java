package uml.eclipse.bridge;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/** Adds entries to the build path of a Java project, each once. */
public class ClasspathEntries {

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

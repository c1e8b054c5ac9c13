/*
 * Finds the source folders of Java projects through JDT when JDT is present. The availability
 * check runs once when the class loads, and getSourceFolders consults it before any JDT call.
 * hasSourceFolders builds on getSourceFolders.
 */
package app.workspace3;

import com.vp.vpsde.ec.VPSDEECLogger;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;

import app.eclipse.integration.JdtUtils;

public class JavaProjects {

	private static boolean jdtAvailable;
	static {
		// Any Throwable, including a linkage error when the JDT classes cannot be loaded, marks
		// JDT as unavailable.
		try {
			Reflection.loadClass ("org.eclipse.jdt.core.IJavaElement");
			jdtAvailable = true;
		} catch (Throwable e) {
			jdtAvailable = false;
		}
	}
	
	public static boolean isJdtAvailable () {
		return jdtAvailable;
	}
	
	/**
	 * Get all source folder resources from the given project.
	 */
	public static IContainer[] getSourceFolders (IProject project, boolean includeOutputFolders) {
		// Returns null when JDT is absent, the project is null or closed, it lacks the Java
		// nature, or any step fails. A Java project without source roots gives an empty array.
		if (isJdtAvailable () && project != null && project.isOpen ()) {
			try {
				if (!project.hasNature (JavaCore.NATURE_ID))
					return null;
				
				Vector<IContainer> folders = new Vector<IContainer> ();
				
				IJavaProject javaProject = JavaCore.create (project);
				IPackageFragmentRoot[] roots = JdtUtils.getSourceRoots (javaProject, true);
				
				for (int i = 0; i < roots.length; i++) {
					IResource resource = roots[i].getResource ();
					folders.add ((IContainer) resource);
				}
				
				return folders.toArray (new IContainer[folders.size ()]);
			} catch (Throwable e) {
				VPSDEECLogger.error("Cannot resolve source folder from project :" + project.getName ());
				VPSDEECLogger.logException(e);
			}
		}
		
		return null;
	}
	
	/**
	 * Check if the source folders of the given <code>project</code> can be resolved.
	 */
	public static boolean hasSourceFolders (IProject project) {
		// An empty array still counts as true; only null gives false.
		return getSourceFolders (project, false) != null;
	}

}

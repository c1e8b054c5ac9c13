/*
 * Finds the Java project to work on, first from the shared project context and then from the
 * Package Explorer selection. It then copies or deletes source files in a package folder under
 * that project's first package fragment root and refreshes the workspace afterwards.
 * getSourceRootPath depends on getProject5, and the write and delete methods depend on both,
 * resolving the project again on each call. Exceptions are logged with Logger, and the methods
 * return null or simply return instead of throwing. getSourceRoot and getSourceFile always return
 * null.
 */
package app.project3;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.internal.ui.packageview.ClassPathContainer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.UIPlugin;

import app.up.PackageNames;
import app.eclipse.integration.FileUtil2;
import app.model15.JavaProjectContext;
import app.util.Logger;

/**
 * An Eclipse implementation of the ProjectFileHandler
 * that works on the Java project of the current context
 * or of the selection in the Package Explorer.
 */
public class EclipseProjectFileHandler implements ProjectFileHandler
{
	//	The standard constructor.
	public EclipseProjectFileHandler()
	{
		// Empty
	}

	/**
	 * @see app.project3.ProjectFileHandler#getProject5()
	 */
	public Object getProject5()
	{
		try
		{
			// A project held by the PackageNames context takes precedence, so while one is set the
			// Package Explorer selection is ignored.
			JavaProjectContext projectContext = (JavaProjectContext) (PackageNames.getInstance().getDelegate());
			if (projectContext != null && projectContext.getJavaProject() != null)
			{
				return projectContext.getJavaProject();
			}
			// When nothing usable is selected, getSelectedProject returns null and this call
			// throws; the catch below logs that and returns null.
			IJavaElement javaElement = getSelectedProject().getAdapter(IJavaElement.class);
			if (javaElement == null)
			{
				return null;
			}
			else
			{
				return javaElement.getJavaProject();
			}
		}
		catch (Exception exc)
		{
			Logger.error(exc);
			return null;
		}
	}

	/**
	 * @see app.project3.ProjectFileHandler#getSourceRoot()
	 */
	public String getSourceRoot()
	{
		return null;
	}

	/**
	 * Returns the absolute path of the first package fragment root of the project.
	 */
	public String getSourceRootPath()
	{
		try
		{
			IJavaProject jp = (IJavaProject) getProject5();
			if (jp == null)
			{
				return null;
			}
			else
			{
				IPackageFragmentRoot[] roots = jp.getAllPackageFragmentRoots();
				if (roots != null)
				{
					if (roots.length > 0)
					{
						// Only the first root counts; a null resource or location throws, and the
						// catch returns null.
						return roots[0].getResource().getLocation().toFile().getAbsolutePath();
					}
					else
					{
						return null;
					}
				}
				else
				{
					return null;
				}
			}
		}
		catch (Exception exc)
		{
			Logger.error(exc);
			return null;
		}
	}

	/**
	 * @see ProjectFileHandler#getSourceFile(Object)
	 */
	public File getSourceFile(Object selected)
	{
		return null;
	}

	/**
	 * @see ProjectFileHandler#writeFileToPackage(String, File)
	 */
	public void writeFileToPackage(String packageName, File sourceFile)
	{
		try
		{
			if (sourceFile == null)
			{
				return;
			}
			String sourceRootPath = getSourceRootPath();
			// A null package name stands for the default package.
			if (packageName == null)
			{
				packageName = "";
			}
			if (sourceRootPath != null)
			{
				// Example: root /ws/p/src and package a.b give the folder /ws/p/src/a/b with '/'
				// as separator. An empty package name gives /ws/p/src/ itself.
				File outputFolder = new File(sourceRootPath + File.separator + packageName.replace('.', File.separatorChar));
				FileUtil2.copyFileSafe(sourceFile, outputFolder);
				IJavaProject jp = (IJavaProject) getProject5();
				if (jp != null)
				{
					IPackageFragmentRoot[] roots = jp.getAllPackageFragmentRoots();
					if (roots != null)
					{
						if (roots.length > 0)
						{
							// Each package fragment root must be refreshed.
							for (IPackageFragmentRoot r : roots)
							{
								if (r.getResource() != null)
								{
									// The file was written through java.io, outside the workspace
									// API, so each root is refreshed to make the new file visible
									// to Eclipse.
									r.getResource().refreshLocal(IResource.DEPTH_INFINITE, null);
								}
							}
						}
					}
				}
			}
		}
		catch (Exception exc)
		{
			Logger.error(exc);
		}
	}

	/**
	 * @see ProjectFileHandler#copyFileToPackage(String, File)
	 */
	public void copyFileToPackage(String packageName, File sourceFile)
	{
		// Copying and writing share one implementation, so both place the file the same way.
		writeFileToPackage(packageName, sourceFile);
	}

	/**
	 * Returns the project of the element selected in the Package Explorer.
	 */
	public IProject getSelectedProject()
	{
		// Only the Package Explorer's selection is read, found by its view id; a null window makes
		// this throw, which getProject5 catches.
		ISelection selection = getActiveWindow().getSelectionService().getSelection("org.eclipse.jdt.ui.PackageExplorer");
		IProject selectedProject = null;
		if (selection instanceof IStructuredSelection)
		{
			// Only the first selected element counts. Java projects, other Java elements,
			// classpath containers and plain resources each map to their IProject, and any other
			// element leaves null.
			Object element = ((IStructuredSelection) selection).getFirstElement();
			if (element == null)
			{
			}
			else if (element instanceof IJavaProject)
			{
				IJavaProject jp = (IJavaProject) element;
				selectedProject = jp.getProject();
			}
			else if (element instanceof org.eclipse.jdt.core.IJavaElement)
			{
				selectedProject = ((IJavaElement) element).getJavaProject().getProject();
			}
			else if (element instanceof ClassPathContainer)
			{
				selectedProject = ((ClassPathContainer) element).getJavaProject().getProject();
			}
			else if (element instanceof IResource)
			{
				selectedProject = ((IResource) element).getProject();
			}
		}
		return selectedProject;
	}
	//	Returns the active workbench window, or the first one if none is active.
	public IWorkbenchWindow getActiveWindow()
	{
		IWorkbench workbench = UIPlugin.getDefault().getWorkbench();
		// No window may be active, for example when no workbench window has focus; then the first
		// open window is used, and null is returned if none exists.
		IWorkbenchWindow w = workbench.getActiveWorkbenchWindow();
		if (w == null)
		{
			IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
			if (windows != null && windows.length > 0)
			{
				w = windows[0];
			}
		}
		return w;
	}

	/**
	 * @see app.project3.ProjectFileHandler#deleteFileFromPackage(java.lang.String, java.io.File)
	 */
	public void deleteFileFromPackage(String packageName, File sourceFile)
	{
		try
		{
			if (sourceFile == null)
			{
				return;
			}
			String sourceRootPath = getSourceRootPath();
			// A null package name stands for the default package.
			if (packageName == null)
			{
				packageName = "";
			}
			if (sourceRootPath != null)
			{
				// The target is the package folder joined with the source file's simple name.
				// Example: root /ws/p/src, package a.b and file X.java give /ws/p/src/a/b/X.java.
				File fullFilePath = new File(sourceRootPath + File.separator + packageName.replace('.', File.separatorChar) + File.separator + sourceFile.getName());
				// The boolean result is ignored, so a file that does not exist still leads to the
				// refresh below.
				fullFilePath.delete();
				IJavaProject jp = (IJavaProject) getProject5();
				if (jp != null)
				{
					IPackageFragmentRoot[] roots = jp.getAllPackageFragmentRoots();
					if (roots != null)
					{
						if (roots.length > 0)
						{
							int length = roots.length;
							for (int i = 0; i < length; i++)
							{
								// Each refresh has its own try, so one failing root does not stop
								// the others from being refreshed.
								try
								{
									if (roots[i].getResource() != null)
									{
										roots[i].getResource().refreshLocal(IResource.DEPTH_INFINITE, null);
									}
								}
								catch (Exception exc)
								{
									Logger.error(exc);
								}
							}
						}
					}
					try
					{
						// The whole project is refreshed too, so changes outside the package
						// fragment roots are also picked up.
						jp.getResource().refreshLocal(IResource.DEPTH_INFINITE, null);
					}
					catch (Exception exc)
					{
						Logger.error(exc);
					}
				}
			}
		}
		catch (Exception exc)
		{
			Logger.error(exc);
		}
	}

}

/*
 * Copies library files into a project's source or content root and registers a jar as a module
 * library through IntelliJ's root-model API. Each operation works on the first open project from
 * getProject; the source-root methods use SourceRootFinder's first source root, while the
 * content-root and install paths use the file IdeBridge.getProjectFile returns. copyFile does the
 * shared copying, turning a dotted package name into a subfolder path and refreshing the VFS
 * directory afterwards. installLibrary copies into a "lib" folder, then attachJarToModule adds the
 * jar to the first sorted module unless one of its libraries already has it as a class root.
 */
package v.library;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.io.File;

import app.arm.FileUtil2;
import app.arm.IdeUtils;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

public class LibraryInstaller implements LibraryOps {

	private SourceRootFinder rootFinder = new SourceRootFinder();

	/**
	 * Returns the first open project, or null when none is open.
	 */
	public Object getProject(){
	    Project[] project = ProjectManager.getInstance().getOpenProjects();
	    if (project != null && project.length > 0)
	        return project[0];
	    return null;

	}
	public String getProjectName(){
		return IdeUtils.getInstance().getProjectPath( (Project) getProject());
	}

	/**
	 * Removes only a plain file at root/package-path/libFile's name, e.g. "com.acme" and "x.jar"
	 * target "<root>/com/acme/x.jar"; a directory is left in place, and a null dirName means the
	 * root itself. The root is refreshed so the IDE notices the deletion.
	 */
	public void deleteFromSourceRoot( String dirName, File libFile) {

		VirtualFile dstDir = rootFinder.findSourceRoot( (Project) getProject());
		if (libFile == null)
			return;
		if (dirName == null)
			dirName="";
		if (dstDir != null)
		{
			String dstPath = dstDir.getPath();
			String destPath = dirName.replace('.', File.separatorChar);
			if (!libFile.isDirectory())
			{
				File oldLibFile =
			                new File(dstPath + File.separator + destPath + File.separator + libFile.getName());
				oldLibFile.delete();
			}
			dstDir.refresh(true, true);
		}
	}

	/**
	 * Returns a java.io.File for the path of the virtual file that IdeBridge.getProjectFile gives
	 * for the project, the same root that copyToContentRoot and installLibrary write into.
	 */
	public File getSourceRootFile( Object project) {
		String pathName = IdeBridge.getInstance().getProjectFile( (Project) project).getPath();
		return new File(pathName);
	}

	public void copyToSourceRoot(String dirName, File libFile) {

		VirtualFile dstDir = rootFinder.findSourceRoot((Project)getProject());
		copyFile(dirName,  libFile, dstDir);
	}

	/**
	 * A directory is copied under its own name with FileUtil2.copyFileInto and a single file with
	 * FileUtil2.copyFile, both below dstDir plus the package path; a null libFile or destination
	 * does nothing.
	 */
	private void copyFile(String dirName, File libFile, VirtualFile dstDir) {
		if (libFile == null)
			return;
		if (dirName == null)
			dirName="";
		if (dstDir != null)
		{
			String dstPath = dstDir.getPath();
			String destPath = dirName.replace('.', File.separatorChar);
			if (libFile.isDirectory())
			{
				File bkupDir = new File(dstPath + File.separator + destPath + File.separator + libFile.getName());
				FileUtil2.copyFileInto(libFile, bkupDir);
			}
			else
			{
			   	File dstFile =
			       		new File(dstPath + File.separator + destPath + File.separator + libFile.getName());
				FileUtil2.copyFile( libFile, dstFile  );
			}
			// refresh(true, true) asks the VFS to rescan the root recursively and asynchronously,
			// so the copied files may not yet be visible to the IDE when this returns.
			dstDir.refresh(true, true);
		}
	}


	public void copyIntoSourceRoot( String dirName, File libFile) {
		copyToSourceRoot(dirName, libFile);
	}

	public void copyToContentRoot(String dirName, File libFile) {

		VirtualFile srcDir = IdeBridge.getInstance().getProjectFile((Project)getProject());
		copyFile(dirName,  libFile, srcDir);
	}	

	/**
	 * Exceptions are logged, not thrown. The jar is attached only if <content root>/lib/<name>
	 * exists on disk after the copy.
	 */
	public void installLibrary(File libFile) {
		try
		{
			// copy the library into the lib folder of the project
			copyFile( "lib", libFile, IdeBridge.getInstance().getProjectFile( (Project) getProject()));
			rootFinder.findSourceRoot( (Project) getProject());
			VirtualFile contentRoot = IdeBridge.getInstance().getProjectFile( (Project) getProject());
			if (contentRoot != null)
			{
                String lib = contentRoot.getPath() + File.separator + "lib" + File.separator + libFile.getName();
                if (new File(lib).exists()) 
                    attachJarToModule(lib);
			}
		}
		catch (Exception ex) { Logger.error(ex); }

	}
    /**
     * Returns without change for a missing file or a project with no modules; only modules[0] of
     * the sorted module list receives the library.
     */
    public void attachJarToModule( String jarName) {
        if( jarName == null || !new File(jarName).exists())
            return;
        Module[] modules = ModuleManager.getInstance((Project)getProject()).getSortedModules();
        if (modules != null && modules.length > 0)
        {
            try
            {
                String url = VirtualFileManager.constructUrl("jar", jarName.replace(
                        File.separatorChar, '/') + "!/");
                VirtualFile srcRoot =
					    VirtualFileManager.getInstance().refreshAndFindFileByUrl(url);
				ModifiableRootModel model = ModuleRootManager.getInstance(modules[0]).getModifiableModel();
				// The modifiable model must be either committed or disposed; this flag records
				// which, so the finally block disposes the model when the jar is already attached
				// or a step throws.
				boolean committed = false;
				try
				{
				boolean exists = hasLibraryRoot(jarName, model);
				if (!exists)
                {
					// The library's own model is committed before the module model, so the new
					// class root is in place when the module change is applied.
					Library newLib = model.getModuleLibraryTable().createLibrary();
					Library.ModifiableModel libModel = newLib.getModifiableModel();
					libModel.addRoot(srcRoot, OrderRootType.CLASSES);
					libModel.commit();
					model.commit();
					committed = true;
                }
				}
				finally
				{
					if (!committed)
						model.dispose();
				}
            }
            catch (Exception ex) { Logger.error(ex); }
        }
    }

	/**
	 * Compares each class root of every module library with libName as java.io.File objects, so a
	 * match needs both paths to name the same abstract path; each library's name is logged along
	 * the way. The break leaves only the inner loop, but result stays true.
	 */
	private boolean hasLibraryRoot(String libName, ModifiableRootModel model) {
		boolean result = false;
		Library[] libraries = model.getModuleLibraryTable().getLibraries();
		int numLibraries = ((libraries != null) ? libraries.length : 0);
		for (int ii = 0; ii < numLibraries; ++ii)
		{
			Logger.log( libraries[ii].getName());
			Library library = libraries[ii];
			VirtualFile[] classRoots =
			        library.getFiles(OrderRootType.CLASSES);
			int numClassRoots = ((classRoots != null) ? classRoots.length : 0);
			for (int jj = 0; jj < numClassRoots; ++jj)
			{
				String path = classRoots[jj].getPath();
				File classRootFile = new File(path);
				File libFile = new File(libName);
				if (classRootFile.equals(libFile))
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}
}

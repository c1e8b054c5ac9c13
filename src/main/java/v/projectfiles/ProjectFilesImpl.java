/*
 * Implements project file operations on the NetBeans filesystem API. Each directory lookup first
 * checks IdeVersion.isPreviousIde(): if true, paths come from the SyncServices sync state.
 * Otherwise they come from the file systems ProjectFileHelper reports, with FileSystemLocator
 * asked for the one found under the empty name. Copies go through copyFileUnder, which turns a
 * dotted package name into a subdirectory of a base path and refreshes the located file system
 * afterwards. Jar registration adds a JarFileSystem to the default Repository unless one for an
 * equal File is already present. The lookups, jar registration and deletion log exceptions through
 * Logger and return null or nothing instead of throwing.
 */
package v.projectfiles;

import java.io.File;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;
import org.openide.filesystems.JarFileSystem;
import org.openide.filesystems.Repository;

import app.tree5.FileUtils;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import app.project.sync.SyncServices;
import v.sync.FileSystemLocator;

public class ProjectFilesImpl implements ProjectFiles {
	public ProjectFilesImpl() {
	}

	public Object getHandle() {
		return null;
	}

	public String getName() {
		return null;
	}

	/**
	 * Resolves the absolute source directory. On the previous IDE it is the sync state's source
	 * dir; otherwise it is the root of the empty-name file system. Returns null when that file
	 * system is not found or any step throws.
	 */
	public String getSourceRoot() {
		try {
			if (IdeVersion.isPreviousIde()) {
				return SyncServices.getSyncState().getSourceDir().getAbsolutePath();
			}
			FileSystem[] fileSystems = ProjectFileHelper.getInstance().getFileSystems();
			// The locator searches the set given here, so it is loaded from ProjectFileHelper
			// before each lookup.
			FileSystemLocator.getInstance().setFileSystems(fileSystems);
			FileSystem fileSystem = (FileSystem) FileSystemLocator.getInstance().findFileSystem("");
			if (fileSystem == null)
				return null;
			// FileUtil.toFile returns null for a root that is not on local disk; the resulting
			// NullPointerException is caught and logged, and the method returns null.
			return FileUtil.toFile(fileSystem.getRoot()).getAbsolutePath();
		} catch (Exception e) {
			Logger.logError(e);
		}
		return null;
	}

	/**
	 * On newer IDEs the classes directory is a sibling named classes next to the first file
	 * system's root; for example, root /p/src gives /p/classes. An empty file system array throws,
	 * and the method logs the exception and returns null.
	 */
	public String getClassesDir(){
		try {
			if (IdeVersion.isPreviousIde()) {
				return SyncServices.getSyncState().getBuildDir().getAbsolutePath();
			}
			FileSystem[] fileSystems = ProjectFileHelper.getInstance().getFileSystems();
			File file = FileUtil.toFile(fileSystems[0].getRoot()).getParentFile();
			return file + File.separator +"classes";
		} catch (Exception e) {
			Logger.logError(e);
		}
		return null;		
	}	
	/**
	 * On the previous IDE this is the parent of the project directory. Otherwise it is the path of
	 * the located empty-name file system's root.
	 */
	public String getParentDir() {
		try {
			if (IdeVersion.isPreviousIde()) {
				return SyncServices.getSyncState().getProjectDir().getParent();
			}
			FileSystem[] fileSystems = ProjectFileHelper.getInstance().getFileSystems();
			FileSystemLocator.getInstance().setFileSystems(fileSystems);
			FileSystem fileSystem = (FileSystem) FileSystemLocator.getInstance().findFileSystem("");
			if (fileSystem == null)
				return null;
			return FileUtil.toFile(fileSystem.getRoot()).getAbsolutePath();
		} catch (Exception e) {
			Logger.logError(e);
		}
		return null;
	}

	/**
	 * addLibrary uses this path as the base of its lib directory.
	 */
	public String getProjectRoot() {
		try {
			if (IdeVersion.isPreviousIde()) {
				return SyncServices.getSyncState().getProjectDir().getAbsolutePath();
			}
			FileSystem[] fileSystems = ProjectFileHelper.getInstance().getFileSystems();
			FileSystemLocator.getInstance().setFileSystems(fileSystems);
			FileSystem fileSystem = (FileSystem) FileSystemLocator.getInstance().findFileSystem("");
			if (fileSystem == null)
				return null;
			return FileUtil.toFile(fileSystem.getRoot()).getAbsolutePath();
		} catch (Exception e) {
			Logger.logError(e);
		}
		return null;
	}

	/**
	 * The handle is ignored, and the result is the source root as a File. When the root cannot be
	 * resolved, new File(null) throws NullPointerException.
	 */
	public File toSourceFile(Object handle) {
		return new File(getSourceRoot());
	}

	/**
	 * Registers the jar as a JarFileSystem in the default Repository. Nothing is registered if a
	 * jar file system for an equal File is already there or the file does not exist.
	 */
	public void addJar(File file) {
		try {
			FileSystem[] fryingPan = Repository.getDefault().toArray();
			File librarySourceRoot = null;
			JarFileSystem jfs = null;

			// Called for its side effect: on newer IDEs it loads FileSystemLocator with the
			// current file systems. The returned path is not kept.
			getSourceRoot();
			librarySourceRoot = file;
            if (!isJarRegistered(fryingPan, librarySourceRoot)) {
                if (!librarySourceRoot.exists())
                    return;

                jfs = new JarFileSystem();
                jfs.setJarFile(librarySourceRoot);
                Repository.getDefault().addFileSystem(jfs);
                jfs.refresh(true);
            }
        } catch (Exception e) {
            Logger.logError(e);
		}
	}

	/**
	 * Copies the file into a lib directory under the project path and registers the copy as a jar
	 * file system. On the previous IDE it also adds the copy to the project's class path through a
	 * ProjectClassPathExtender found by reflection.
	 */
	public void addLibrary(File file) {
		try {
			FileSystem[] fryingPan = Repository.getDefault().toArray();
			File libraryDestFile = null;
			JarFileSystem jfs = null;
			String packageName;
			FileObject fob;

            // The copy is based on ProjectFileHelper's project path, while the file checked below
            // is built from getProjectRoot. Registration happens only if that computed file
            // exists.
            copyToSourceDir("lib", file);
            packageName = getProjectRoot();

            // For a project root of /p and file x.jar, this is /p/lib/x.jar.
            libraryDestFile = new File(packageName + java.io.File.separator + "lib" + File.separator + file.getName());

            if (!isJarRegistered(fryingPan, libraryDestFile) && libraryDestFile.exists()) {
                jfs = new JarFileSystem();
                jfs.setJarFile(libraryDestFile);
                Repository.getDefault().addFileSystem(jfs);
                jfs.refresh(true);
            }

            if (IdeVersion.isPreviousIde()) {
                fob = SyncServices.getSyncState().getProjectObject();
				Project project = ProjectManager.getDefault().findProject(fob);
                Class extenderContainer = null;
                Object libraryExtender = null;
                // the extender class moved between IDE versions
                try {
                    // A failed class lookup is swallowed so that the second name can still be
                    // tried.
                    extenderContainer = Class.forName("org.netbeans.spi.java.project.classpath.ProjectClassPathExtender");
                } catch (Exception e) {
                }

                if (extenderContainer == null) {
                    try {
                        extenderContainer = Class.forName("org.netbeans.modules.java.project.ProjectClassPathExtender");
                    } catch (Exception e) {
                    }
                }

                // If neither class loads, extenderContainer is null and this line throws; the
                // outer catch logs the exception.
                libraryExtender = project.getLookup().lookup(extenderContainer);
                fob = project.getProjectDirectory().getFileSystem().findResource(libraryDestFile.getAbsolutePath());
                // addArchiveFile is invoked reflectively, receiving the FileObject that the
                // project directory's file system finds for the copied jar's absolute path.
                extenderContainer.getMethod("addArchiveFile", new Class[] {FileObject.class}).invoke(libraryExtender, new Object[] {fob});
            }
        } catch (Exception e) {
            // Failures here are logged as errors.
            Logger.logError(e);
		}
	}

	/**
	 * Scans the array and returns true at the first JarFileSystem whose jar File equals the given
	 * one; a null array counts as empty. File.equals compares abstract pathnames, so the same jar
	 * reached through a different path string does not match.
	 */
	private boolean isJarRegistered(FileSystem[] fryingPan, File file) {
		boolean result = false;
		File fryingPanJar;
		int fryingPanLength = 0;

		fryingPanLength = (fryingPan != null ? fryingPan.length : 0);

		for (int i = 0; i < fryingPanLength; i++) {
			if (fryingPan[i] instanceof JarFileSystem) {
                fryingPanJar = ((JarFileSystem) fryingPan[i]).getJarFile();
                if (fryingPanJar != null && fryingPanJar.equals(file)) {
                    result = true;
					break;
				}
			}
		}
		return result;
	}

	public void copyToSource(String packageName, File file) {
		String srcBase = getSourceRoot();
		copyFileUnder(srcBase, packageName, file);
	}

	/**
	 * Copies a file or directory into the package directory under srcBase. For example, base /s,
	 * package a.b and file X.java give /s/a/b/X.java, and a null package puts the file in the base
	 * itself. Directories go through copyFileWithoutFilter and plain files through copyFile. A
	 * null base only logs a warning and copies nothing.
	 */
	private void copyFileUnder(String srcBase, String packageName, File file) {
		File destFile;
		File destDir;
		if (packageName == null)
			packageName = "";
		if (srcBase != null) {
			packageName = packageName.replace('.', File.separatorChar);
            destDir = new File(srcBase + File.separator + packageName);
            if (file.isDirectory()) {
                destFile = new File(destDir.getAbsolutePath() + File.separator + file.getName());
                FileUtils.copyFileWithoutFilter(file, destFile);
            } else {
                destFile = new File(destDir.getAbsolutePath() + File.separator + file.getName());
                FileUtils.copyFile(file, destFile);
            }
            // Refreshes the empty-name file system, if the locator has one, so the new file shows
            // up in it.
            FileSystem fileSystem = (FileSystem) FileSystemLocator.getInstance().findFileSystem("");
            if (fileSystem != null)
                fileSystem.refresh(true);
        } else {
            Logger.logWarning("Failed to copy file: " + file + ", base is null.");
        }
    }

    /**
     * Library copies land in the source tree exactly as copyToSource places them.
     */
    public void copyToLibrary(String packageName, File file) {
        copyToSource(packageName, file);
	}
	/**
	 * Same as copyToSource, but based on ProjectFileHelper's project path instead of the source
	 * root; addLibrary calls it with package lib.
	 */
	public void copyToSourceDir(String packageName, File file) {
        String srcBase = ProjectFileHelper.getInstance().getProjectPath();
        copyFileUnder(srcBase, packageName, file);
	}

	/**
	 * Only the name of the given File is used: the file of that name in the package directory
	 * under the source root is deleted. A null file does nothing. Afterwards the located file
	 * system, held in elephant, is refreshed.
	 */
	public void deleteFromPackage(String packageName, File file) {
		try {
            if (file != null) {
                File actualFile;
                String fileLocation = getSourceRoot();

                if (packageName == null)
                    packageName = "";
                packageName = packageName.replace('.', File.separatorChar);
                // For source root /s, package a.b and file X.java, this is /s/a/b/X.java.
                actualFile = new File(fileLocation + File.separator + packageName + File.separator + file.getName());
                Logger.logDebug("::::Delete File " + actualFile.getAbsolutePath());
                actualFile.delete();
                FileSystem elephant = (FileSystem) FileSystemLocator.getInstance().findFileSystem("");
                if (elephant != null)
                    elephant.refresh(true);
            }
        } catch (Exception e) {
			Logger.logError(e);
		}
	}
}

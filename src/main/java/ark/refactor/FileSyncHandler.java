/*
 * Handles integration events for the open project. Connecting saves the project held by
 * ProjectState, and disconnecting loads the project known to the environment. A ProjectConfig
 * request becomes a SyncTask, which runs syncFiles and then applyChanges. Both steps check ORM
 * files under the project's source root before handing the chosen names to a LibraryInstaller. The
 * private helpers split each name the same way; they differ only in the installer method they
 * call.
 */
package ark.refactor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.CommandLine;
import app.core.IntegrationListener;
import app.core.ProjectConfig;
import app.arm.IdeUtils;
import app.arm.AppActionRunner;
import v.library.LibraryInstaller;
import v.library.LibraryOps;
import v.library.SourceRootFinder;
import v.ormfile.OrmFile;

public class FileSyncHandler implements IntegrationListener {
	
	/**
	 * Uses the first open project; returns null when no project is open.
	 */
	public String getIntegrationName() {
		Project[] projects=ProjectManager.getInstance().getOpenProjects();
		if(projects!=null&&projects.length>0) {
			return IdeUtils.getInstance().getModelPath(projects[0]);
		}
		return null;
	}

	/**
	 * Nothing is saved until ProjectState.setProject has stored a project.
	 */
	public void onConnect() {
		BaseAction undoManager = new BaseAction();
		Project proj=ProjectState.getInstance().getProject();
		if(proj!=null)
			undoManager.getEnvironment().getManagers().getProjects().saveProject(proj);
	}

	public void onDisconnect() {
		
		BaseAction undoManager = new BaseAction();
		
		Project proj=undoManager.getEnvironment().getManagers().getProjects().getProject();
		
		if(proj!=null)
			undoManager.getEnvironment().getManagers().getProjects().loadProject(proj);
		
	}
	
	public boolean accept(final CommandLine l) {
		return false;
	}

	public boolean accept(ProjectConfig request) {
		// True is returned whatever the sync does, because SyncTask catches and logs its own
		// exceptions.
		AppActionRunner.getInstance().runInWriteAction(new SyncTask(this,request));
		return true;
	}
	
	/**
	 * Filters the request's library names and passes the survivors to addFilesToTarget under the
	 * target directory. It then passes the entry paths under the library directory. A name is
	 * dropped only when its file exists under the source root, has no marker, and either lacks a
	 * hash line or is modified. Missing or marked files stay in the list. An empty result becomes
	 * null, which addFilesToTarget treats as zero names.
	 */
	final void syncFiles(ProjectConfig request, LibraryInstaller li) {
		
		String srcDir = request.getTargetDir();
		
		String[] files = request.getLibraryNames();	
		
		// Arrays.asList throws on a null files array, so getLibraryNames must not return null.
		ArrayList<String> fileList=new ArrayList(Arrays.asList(files));

		SourceRootFinder fn = new SourceRootFinder();
		 
		// The project must have a source root, because the result of findSourceRoot is
		// dereferenced directly.
		VirtualFile sourceRoot=fn.findSourceRoot((Project)li.getProject());

		File root = new File(sourceRoot.getPath());

		final int length = files == null ? 0 :files.length;
		for (int i = 0; i < length; i++) {
			String file = files[i];
			File orm = new File(root, file);
			if (orm.exists()) {
				OrmFile ormfile = new OrmFile(orm);
				if (ormfile.hasMarker() == false) {
					if (ormfile.hasHashLine() && ormfile.isModified() == false) {
						// has a hash line and is not modified, so it stays in the list
					} else {
						// ArrayList.remove drops only the first equal entry, so a name listed
						// twice keeps one copy.
						fileList.remove(file);
					}
				}
			}
		}
		
		String[] newarr = null;
		if (fileList.size() > 0) {
			newarr = fileList.toArray(new String[fileList.size()]);
		}
		
		addFilesToTarget(li, srcDir, newarr);
		// now add any user jars
		addFilesToTarget(li, request.getLibraryDir(), request.getEntryPath());
	}
	
	/**
	 * The steps run in a fixed order. First come included and copied files, then source libraries
	 * and the main library. The main library is added to the source root or copied to the content
	 * root, depending on isUseSourceRoot. Extra libraries and jar files follow, and obsolete files
	 * are handled last.
	 */
	final void applyChanges(ProjectConfig request, LibraryInstaller li) {
			
		prepareFiles(request, li);
		
		addFilesToDirectory(li,request.getLibraryDir(),request.getSourceLibraries());
		
		if(request.getMainLibrary()!=null) {
			if(request.isUseSourceRoot()) {
				addFilesToDirectory(li, request.getSourceBase(), new String[]{request.getMainLibrary()});
			} else {
				copyFilesToDirectory(li, request.getSourceBase(), new String[]{request.getMainLibrary()});
			}
		}
		
		if(request.getExtraLibraries()!=null){
			copyFilesToDirectory(li,request.getSourceBase(),request.getExtraLibraries());
		}
		
		copyFilesToDirectory(li,request.getSourceBase(),request.getJarFiles());
		
		deleteFiles(li, request.getObsoleteDir(),request.getObsoleteFiles());
		
	}

	/**
	 * Only the copied names are checked. A copied file under the source root is dropped if it is
	 * modified or has no hash line. Otherwise, and also when the file is missing, an OrmFile for
	 * that name under the target directory is saved to that path and the name stays listed.
	 */
	private void prepareFiles(ProjectConfig request, LibraryInstaller li) {
		String srcDir = request.getTargetDir();
		String[] files1 = request.getIncludedFiles();
		String[] files = request.getCopiedFiles();
		ArrayList<String> fileList =files1!= null ? new ArrayList(Arrays.asList(files1)):new ArrayList();
		if (files != null && files.length > 0) {
			fileList.addAll(Arrays.asList(files));

		}
		
		SourceRootFinder fn = new SourceRootFinder();
		VirtualFile sourceRoot=fn.findSourceRoot((Project)li.getProject());
		
		File root = new File(sourceRoot.getPath());
		

		// files changed by the user are not copied across
		
		final int length = files == null ? 0 :files.length;
		
		for (int i = 0; i < length; i++) {
			String file = files[i];
			
			File orm = new File(root, file);

			if (orm.exists()) {
				OrmFile ormfile=new OrmFile(orm);
				if(ormfile.isModified()) {
					// definitely modified
					fileList.removeAll(Arrays.asList(file));
				} else if(ormfile.hasHashLine()) {
					File f=new File(srcDir,file);
					OrmFile orm2=new OrmFile(f);
					orm2.save(f);
				} else {
					fileList.removeAll(Arrays.asList(file));
				}			
			} else {
				File f=new File(srcDir,file);
				OrmFile orm2=new OrmFile(f);
				orm2.save(f);
			}
			
		}

		String[] newarr= new String[fileList.size()];
		fileList.toArray(newarr);
		
		addFilesToDirectory(li, srcDir, newarr);
	}
	
	/**
	 * Each name joined with path goes to installLibrary; a null array makes no calls.
	 */
	private void deleteFiles(LibraryInstaller li,String path,String[] remainingFiles) {
		final int length = remainingFiles == null ? 0 :remainingFiles.length;
		for (int i = 0; i < length; i++) {
			File file=new File(path,remainingFiles[i]);
			li.installLibrary(file);
		}
	}
		
	/**
	 * Each name is resolved against path, or used as given when path is null. The text before its
	 * last separator becomes the relative folder, with a forward slash tried before a backslash.
	 * For example, "lib/x/a.jar" gives "lib/x", "a.jar" gives "", and "a\b/c.jar" gives "a\b".
	 * Null entries are skipped.
	 */
	private void addFilesToDirectory(LibraryInstaller li, String path,
			String[] filePathNames) {
		final int length = filePathNames == null ? 0 :filePathNames.length;
		for (int i = 0; i < length; i++) {
			if(filePathNames[i]==null) continue;
			File f = null;
			if (path != null) {
				f = new File(path, filePathNames[i]);
			} else {
				f = new File(filePathNames[i]);
			}

			String name = null, relPath = null;

			int index = filePathNames[i].lastIndexOf("/");
			if (index < 0) {
				index = filePathNames[i].lastIndexOf("\\");
			}

			if (index < 0) {
				relPath = "";
			} else {
				relPath = filePathNames[i].substring(0, index);
			}

			li.copyIntoSourceRoot(relPath, f);
		}
	}

	/**
	 * Uses the same path and folder rules as addFilesToDirectory, but sends each file to
	 * copyToContentRoot.
	 */
	private void copyFilesToDirectory(LibraryInstaller li, String path,
			String[] filePathNames) {
		final int length = filePathNames == null ? 0 :filePathNames.length;
		for (int i = 0; i < length; i++) {
			if(filePathNames[i]==null) continue;
			File f = null;
			if (path != null) {
				f = new File(path, filePathNames[i]);
			} else {
				f = new File(filePathNames[i]);
			}

			String name = null, relPath = null;

			int index = filePathNames[i].lastIndexOf("/");
			if (index < 0) {
				index = filePathNames[i].lastIndexOf("\\");
			}

			if (index < 0) {
				relPath = "";
			} else {
				relPath = filePathNames[i].substring(0, index);
			}

			li.copyToContentRoot(relPath, f);
		}
	}
	
	/**
	 * Uses the same splitting as addFilesToDirectory, but entries are not null-checked and each
	 * file goes to deleteFromSourceRoot.
	 */
	private void addFilesToTarget(LibraryOps li, String path,String[] filePathNames) {
		
		final int length = filePathNames == null ? 0 :filePathNames.length;

		for (int i = 0; i < length; i++) {
			File f = null;
			if (path != null) {
				f = new File(path, filePathNames[i]);
			} else {
				f = new File(filePathNames[i]);
			}

			String name = null, relPath = null;

			int index = filePathNames[i].lastIndexOf("/");
			if (index < 0) {
				index = filePathNames[i].lastIndexOf("\\");
			}

			if (index < 0) {
				relPath = "";
			} else {
				relPath = filePathNames[i].substring(0, index);
			}

			li.deleteFromSourceRoot(relPath, f);
		}
	}
	
}

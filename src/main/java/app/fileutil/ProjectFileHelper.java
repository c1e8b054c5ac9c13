/*
 * Bridges the plugin to NetBeans file systems, nodes, windows and project lookup, choosing between
 * two code paths through IdeVersion.isPreviousIde() for file lookup, project root and folder
 * names. Most helpers convert between Node, DataObject, FileObject and java.io.File, or turn a
 * path below a root into a dotted package name. The shared instance keeps the mainStarted and
 * projectOpened flags and a cached main Frame. openProject drives the main flow: when the
 * requested path and name differ from SessionState, it may offer to save the current project
 * through the teamwork object, starts the application once through startApplication, and then
 * creates or opens the project file found through ProjectFileManager.
 */
package app.fileutil;

import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.netbeans.api.project.ProjectUtils;
import org.netbeans.api.project.SourceGroup;
import org.netbeans.api.project.Sources;
import org.openide.LifecycleManager;
import org.openide.cookies.CloseCookie;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;
import org.openide.filesystems.Repository;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import app.codegen.sync.ActionState;
import v.sync.ChangeGuard;
import app.codegen.sync.DebugTrace;
import app.codegen.sync.SessionState;
import v.sync.SyncTracker;
import app.core.IdeSession;
import app.core.VersionControlBase;
import app.bralevex.FileObjectResolver;
import app.bralevex.FileUtilResolver;
import app.bralevex.MountedFileResolver;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;
import app.settings2.AppDirectories;
import app.evlevia.AdapterRegistry;
import apk.project.ProjectFileManager;
import app.util.Logger;

/**
 * Facade for the NetBeans file, node, window and project operations used by the plugin.
 */
public class ProjectFileHelper
{
	/**
	 * Eager shared instance built at class initialization, so the constructor's IdeVersion checks
	 * run at that point.
	 */
	private static final ProjectFileHelper instance = new ProjectFileHelper();

	public static ProjectFileHelper getInstance()
	{
		return instance;
	}

	/**
	 * Set by startApplication before it invokes main and by openProject after a successful start;
	 * once set, further starts return at once.
	 */
	private boolean mainStarted = false;
	/**
	 * Only ever set to true here, by openProject once a project has been created or opened.
	 */
	private boolean projectOpened = false;

	/**
	 * Chosen once in the constructor and used by findFileObject to map a java.io.File to
	 * FileObjects.
	 */
	private final FileObjectResolver fileLookup;

	public ProjectFileHelper()
	{

		if (IdeVersion.isPreviousIde())
		{
			fileLookup = new FileUtilResolver();
		} else
		{
			fileLookup = new MountedFileResolver();
		}

	}

	public boolean isProjectOpened()
	{
		return projectOpened;
	}

	/**
	 * Strips the containing file system's root path plus one separator from the file's path and
	 * turns slashes into dots, keeping the extension: root /src and file /src/a/b/C.java give
	 * "a.b.C.java". A null file or file system gives null. Any exception, such as one from a
	 * FileObject with no disk file, is logged and gives null.
	 */
	public String getPackageName(FileObject file)
	{
		try
		{
			if (file == null)
			{
				return null;
			}
			FileSystem system = getFileSystem(file);
			if (system == null)
			{
				return null;
			}
			String systemPath = FileUtil.toFile(system.getRoot()).getAbsolutePath();
			String filePath = FileUtil.toFile(file).getAbsolutePath();
			return filePath.substring(systemPath.length() + 1, filePath.length()).replace('\\', '.').replace('/', '.');
		} catch (Exception exception)
		{
			Logger.error(exception);
			return null;
		}
	}

	/**
	 * Returns the first file system, in getFileSystems order, whose root's absolute path is a
	 * string prefix of the file's path. It returns null when nothing matches, when the list is
	 * empty or when an exception is logged.
	 */
	public FileSystem getFileSystem(FileObject file)
	{
		try
		{
			if (file == null)
			{
				return null;
			}
			FileSystem[] systems = getFileSystems();
			if (systems == null)
			{
				return null;
			}
			int size = systems.length;
			if (size <= 0)
			{
				return null;
			}
			String filePath = FileUtil.toFile(file).getAbsolutePath();
			for (int i = 0; i < size; i++)
			{
				if (filePath.startsWith(FileUtil.toFile(systems[i].getRoot()).getAbsolutePath()))
				{
					return systems[i];
				}
			}
			return null;
		} catch (Exception exception)
		{
			Logger.error(exception);
			return null;
		}
	}

	/**
	 * Finds the project owning getProjectRoot() and returns its "java" source groups. It returns
	 * null when there is no project or sources; exceptions are logged at info level and also give
	 * null.
	 */
	private SourceGroup[] getSourceGroups()
	{
		try
		{
			FileObject root = getProjectRoot();
			Project project = ProjectManager.getDefault().findProject(root);
			if (project == null)
			{
				return null;
			}
			Sources sources = ProjectUtils.getSources(project);
			if (sources == null)
			{
				return null;
			}
			return sources.getSourceGroups("java");
		} catch (Exception exception)
		{
			Logger.info(exception);
			return null;
		}
	}

	/**
	 * Nodes without a DataObject are skipped, so the result may be shorter than the input; a null
	 * array gives an empty one.
	 */
	public FileObject[] getFileObjects(Node[] nodes)
	{
		Collection files = new ArrayList();
		int size = nodes == null ? 0 : nodes.length;
		FileObject file;
		for (int k = 0; k < size; k++)
		{
			file = getFileObject(nodes[k]);
			if (file != null)
			{
				files.add(file);
			}
		}
		FileObject[] fileObjs = new FileObject[files.size()];
		files.toArray(fileObjs);
		return fileObjs;
	}

	/**
	 * Returns the primary file of the node's DataObject cookie, or null when the node has none.
	 */
	public FileObject getFileObject(Node node)
	{
		DataObject data = node.getCookie(DataObject.class);
		return data != null ? data.getPrimaryFile() : null;
	}

	/**
	 * Tries each java source group in turn, walking up from the file and prefixing folder names
	 * until the group's root folder is reached.
	 */
	public String getNodePackageName(Node node)
	{
		FileObject file = getFileObject(node);
		if (file != null)
		{
			SourceGroup[] roots = getSourceGroups();
			int size = roots == null ? 0 : roots.length;
			SourceGroup root;
			StringBuffer buffer;
			FileObject folder;
			FileObject found;
			for (int k = 0; size > 0 && k < size; k++)
			{
				// walk up from the file to the source root, prefixing each folder name
				root = roots[k];
				folder = root.getRootFolder();
				found = file.getParent();
				buffer = new StringBuffer(32);
				buffer.append(file.getName());
				for (; found != null; found = found.getParent())
				{
					if (folder.equals(found))
					{
						return buffer.toString();
					}
					buffer.insert(0, ".");
					buffer.insert(0, found.getName());
				}
			}
		}
		// Reached when the node has no file or the file lies under no java source group; falls
		// back to the path-based getRelativePackage.
		String s1 = getRelativePackage(node, node);
		Logger.info(">>>>> package name found by old method: " + s1);
		return s1;
	}

	/**
	 * Only nodes whose runtime class is exactly FilterNode or DataFolder$ClonedFilter qualify.
	 * Checking each source group in order, it returns false if the file is that group's root and
	 * true if the group's root is an ancestor of the file; anything else is false.
	 */
	public boolean isNestedInSourceGroup(Node node)
	{
		if (node.getClass().getName().equals("org.openide.nodes.FilterNode")
				|| node.getClass().getName().equals("org.openide.loaders.DataFolder$ClonedFilter"))
		{
			FileObject file = getFileObject(node);
			if (file != null)
			{
				SourceGroup[] roots = getSourceGroups();
				int size = roots == null ? 0 : roots.length;
				SourceGroup root;
				FileObject folder;
				FileObject found;
				for (int k = 0; k < size; k++)
				{
					root = roots[k];
					folder = root.getRootFolder();
					if (folder.equals(file))
					{
						return false;
					}
					found = file.getParent();
					for (; found != null; found = found.getParent())
					{
						if (folder.equals(found))
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public String getNetbeansHome()
	{
		return System.getProperty("netbeans.home");
	}

	/**
	 * Climbs parent nodes from child while the node is not a mount node and is nested in a source
	 * group. It then returns package2's path relative to the reached node's file, with separators
	 * as dots: reached /p/src and package2 /p/src/a/b give "a.b".
	 */
	private String getRelativePackage(Node child, Node package2)
	{
		if (!isMountNode(child) && isNestedInSourceGroup(child))
		{
			return getRelativePackage(child.getParentNode(), package2);
		}
		File folder = getNodeFile(child);
		File file = getNodeFile(package2);
		String name = file.getAbsolutePath();
		// The folder prefix is removed by length, which leaves a leading separator that the next
		// step drops.
		name = name.substring(folder.getAbsolutePath().length());
		if (name.startsWith(File.separator))
		{
			name = name.substring(1);
		}
		name = name.replace(File.separatorChar, '.');
		return name;
	}

	/**
	 * Matches the exact runtime class name, so subclasses of that class are not recognized.
	 */
	public boolean isMountNode(Node node)
	{
		if (node.getClass().getName().equals("org.netbeans.core.ui.MountNode$CapNode"))
		{
			return true;
		}
		return false;
	}

	public boolean isSystemNode(Node node)
	{
		if (node.getClass().getName().equals("org.netbeans.core.DataSystem"))
		{
			return true;
		}
		return false;
	}

	public String getObjectKey(Object object)
	{
		return AdapterRegistry.getInstance().adapter.readText(object);
	}

	public void saveAll2()
	{
		LifecycleManager.getDefault().saveAll();

	}

	/**
	 * Refreshes every file system that getFileSystems keeps, so the system file system and those
	 * named Mount are left alone.
	 */
	public void refreshFileSystems()
	{
		FileSystem[] systems = getFileSystems();
		if (systems != null && systems.length > 0)
		{
			int size = systems.length;
			for (int k = 0; k < size; k++)
			{
				systems[k].refresh(true);
			}
		}
	}

	/**
	 * Cached main window, filled by getMainFrame and reused by threads other than the event
	 * dispatch thread.
	 */
	private Frame mainFrame = null;

	/**
	 * Off the event dispatch thread, the cached frame is reused once set; otherwise
	 * MainWindowFetcher fetches it through invokeAndWait. invokeAndWait cannot be called on the
	 * dispatch thread itself, so that thread reads WindowManager directly. If invokeAndWait fails,
	 * the frame may stay null and the next call tries again.
	 */
	public Frame getMainFrame()
	{
		if (mainFrame == null || SwingUtilities.isEventDispatchThread())
		{
			if (!SwingUtilities.isEventDispatchThread())
			{
				// the main window has to be fetched on the event dispatch thread
				MainWindowFetcher runn = new MainWindowFetcher(this);
				try
				{
					SwingUtilities.invokeAndWait(runn);
				} catch (Exception exception)
				{
					Logger.info(exception);
				}
				mainFrame = runn.getFrame();
			} else
			{
				mainFrame = WindowManager.getDefault().getMainWindow();
			}
		}
		return mainFrame;
	}

	public Node[] getActivatedNodes3()
	{
		return TopComponent.getRegistry().getActivatedNodes();

	}

	/**
	 * Maps the activated nodes to their primary files, dropping nodes with no DataObject.
	 */
	public FileObject[] getActivatedFileObjects()
	{
		Node[] nodes = getActivatedNodes3();
		return getFileObjects(nodes);
	}

	public String getProjectName()
	{
		FileObject file = getProjectRoot();
		return getFolderName(file);
	}

	/**
	 * On a previous IDE the name comes from ProjectNodes; otherwise it is the name of the file's
	 * parent directory, e.g. "b" for /a/b/c.
	 */
	public String getFolderName(FileObject file)
	{
		if (IdeVersion.isPreviousIde())
		{
			return ProjectNodes.getInstance().getFileName(file);
		} else
		{
			File folder = FileUtil.toFile(file).getParentFile();
			return folder.getName();

		}
	}

	public String getProjectPath()
	{
		FileObject file = getProjectRoot();
		return getAbsolutePath2(file);
	}

	public String getAbsolutePath2(FileObject file)
	{
		if (file != null)
		{
			return FileUtil.toFile(file).getAbsolutePath();
		}
		return null;
	}

	/**
	 * On a previous IDE this is the current file tracked by ProjectNodes; otherwise it is the root
	 * of the default file system from Repository.
	 */
	public FileObject getProjectRoot()
	{
		if (IdeVersion.isPreviousIde())
		{
			return ProjectNodes.getInstance().updateCurrentFile();
		} else
		{
			Repository repository = Repository.getDefault();
			FileSystem system = repository.getDefaultFileSystem();
			return system.getRoot();
		}
	}

	/**
	 * Hands the current project's path, name and main frame to importProject and returns the
	 * resulting file's path, or null.
	 */
	public String getProjectFile()
	{
		String path = getProjectPath();
		String name = getProjectName();
		File file = ProjectFileManager.getInstance().importProject(path, name, getMainFrame());
		return file != null ? file.getAbsolutePath() : null;
	}

	/**
	 * Works like getProjectFile but goes through findOrConvertProject with the main frame and a
	 * true flag.
	 */
	public String getProjectFilePath()
	{
		String path = getProjectPath();
		String name = getProjectName();
		File file = ProjectFileManager.getInstance().findOrConvertProject(path, name, getMainFrame(), true);
		return file != null ? file.getAbsolutePath() : null;
	}

	/**
	 * A null folder means the current project; otherwise the folder's own file and
	 * getFolderName(folder) are used, and a folder with no disk file gives a null path.
	 */
	public String getProjectFileFor(FileObject folder)
	{
		String path = null;
		if (folder == null)
		{
			path = getProjectPath();
		} else
		{
			File file = ProjectNodes.getInstance().toFile(folder);
			path = file != null ? file.getAbsolutePath() : null;
		}
		String name = null;
		if (folder == null)
		{
			name = getProjectName();
		} else
		{
			name = getFolderName(folder);
		}
		File file = ProjectFileManager.getInstance().findOrConvertProject(path, name, getMainFrame(), true);
		return file != null ? file.getAbsolutePath() : null;
	}

	/**
	 * Looks up the project without a frame and with a false flag, then falls back to
	 * getProjectFile(path, name); returns null when there is no project path.
	 */
	public String getDefaultProjectFile()
	{
		String path = getProjectPath();
		String name = getProjectName();
		if (path != null)
		{
			File file = ProjectFileManager.getInstance().findOrConvertProject(path, name, null, false);
			if (file == null)
			{
				file = ProjectFileManager.getInstance().getProjectFile(path, name);
			}
			return file.getAbsolutePath();
		}
		return null;
	}

	public String resolveProjectFile(String path, String name)
	{
		// Callers pass the project name first and its folder second (as openProject does), so the
		// two are handed on swapped.
		File file = ProjectFileManager.getInstance().findOrConvertProject(name, path, null, false);
		// Uses the same fallback as getDefaultProjectFile, with the arguments kept in the swapped
		// order.
		if (file == null)
		{
			file = ProjectFileManager.getInstance().getProjectFile(name, path);
		}
		return file.getAbsolutePath();
	}

	/**
	 * Uses the same lookup and fallback as getDefaultProjectFile, but returns the project file's
	 * parent directory.
	 */
	public String getProjectDirectory()
	{
		String path = getProjectPath();
		String name = getProjectName();
		Logger.info(">>> BABABA: " + path + ", " + name);
		File file = ProjectFileManager.getInstance().findOrConvertProject(path, name, null, false);
		if (file == null)
		{
			file = ProjectFileManager.getInstance().getProjectFile(path, name);
		}
		return file.getParentFile().getAbsolutePath();
	}

	/**
	 * With a project name set and an auto-committing teamwork object, asks Yes or No. Yes creates
	 * the default project file's parent folders and passes its path to setUser; No calls reset.
	 * hasChanges runs whenever a teamwork object exists.
	 */
	public void saveAndClose()
	{
		VersionControlBase base = IdeSession.getInstance().getTeamwork();
		if (SessionState.getInstance().getProjectName() != null && base != null && base.isAutoCommit())
		{
			if (JOptionPane.showConfirmDialog(getInstance().getMainFrame(),
					"Do you want to save your " + SessionState.getInstance().getProjectName() + " Project?",
					"Visual Paradigm",
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				String project = getInstance().getDefaultProjectFile();
				(new File(project)).getParentFile().mkdirs();
				base.setUser(project);
			} else
			{
				base.reset();
			}

			base.hasChanges();
		} else if (base != null)
		{
			base.hasChanges();
		}
		// closing the project resets the session's project names
		SessionState.getInstance().getProject().setNames("", "");
	}

	/**
	 * Maps the file to FileObjects, takes the first, and closes it through the CloseCookie of its
	 * DataObject. A file with no FileObject or no close support is only logged, and exceptions are
	 * logged.
	 */
	public void closeFile(File file)
	{

		try
		{
			if (file != null)
			{
				FileObject[] objs;
				objs = FileUtil.fromFile(file);
				if (objs != null && objs.length > 0)
				{
					CloseCookie cookie;
					cookie = toDataObject(objs[0]).getCookie(CloseCookie.class);
					if (cookie != null)
					{
						cookie.close();
					} else
					{
						Logger.info("Close file by file 1 [Failed]");
					}
				} else
				{
					System.out.println("Close file by file 2 [Failed]");
				}
			}
		} catch (Exception exc)
		{
			Logger.error(exc);
		}

	}

	/**
	 * Uses the sync state's root folder on a previous IDE and the file system's root otherwise.
	 * The file name and the root prefix are cut away and the rest is turned into dots. Root /src
	 * with /src/a/b/C.java gives "a.b", a file directly in the root gives "", and a file outside
	 * the root gives null.
	 */
	public String getPackageFromFile(FileSystem system, File file)
	{
		String pkgName;
		if (system == null || file == null)
		{
			DebugTrace.trace("getPackageName----2-----------[Failed]");
			return null;
		} else
		{
			String str;
			if (IdeVersion.isPreviousIde())
			{
				str = SyncServices.getSyncState().getRootFolder().getAbsolutePath();
			} else
			{
				str = FileUtil.toFile(system.getRoot()).getAbsolutePath();
			}
			String str2 = file.getAbsolutePath();
			if (str2.startsWith(str))
			{
				str2 = str2.substring(0, str2.indexOf(file.getName()));
				str2 = str2.substring(str.length());
				str2 = str2.replace(File.separatorChar, '.');
				if (str2.endsWith("."))
				{
					str2 = str2.substring(0, str2.length() - 1);
				}
				if (str2.startsWith("."))
				{
					str2 = str2.substring(1, str2.length());
				}

				if (str2.trim().length() <= 0)
				{
					pkgName = "";
				} else
				{
					pkgName = str2;
				}
				return pkgName;
			} else
			{
				DebugTrace.trace("getPackageName----2-----------[Failed]");
				return null;
			}
		}

	}

	/**
	 * Concatenates listJavaFilePaths for each file system in order; a null array gives null.
	 */
	public String[] listAllJavaFilePaths(FileSystem[] systems)
	{
		if (systems != null)
		{

			Vector vec = new Vector();
			int size = systems.length;
			for (int i = 0; i < size; i++)
			{
				String[] paths = listJavaFilePaths(systems[i]);

				int subsize = paths.length;
				for (int j = 0; j < subsize; j++)
				{
					vec.add(paths[j]);
				}
			}
			int count = vec.size();
			String[] results = new String[count];
			for (int i = 0; i < count; i++)
			{
				results[i] = vec.elementAt(i).toString();
			}
			return results;

		}
		return null;
	}

	/**
	 * Treats the file system's system name as a directory path and collects every .java file below
	 * it; a name that is not a directory gives an empty array.
	 */
	public String[] listJavaFilePaths(FileSystem system)
	{
		String name = system.getSystemName();

		Vector vec = new Vector();
		collectJavaFiles(new File(name), vec);
		String[] paths = new String[vec.size()];
		int size = paths.length;
		for (int i = 0; i < size; i++)
		{
			paths[i] = vec.elementAt(i).toString();
		}
		return paths;
	}

	/**
	 * Depth-first walk; the .java suffix test here is case-sensitive, unlike the one in
	 * containsJavaFile.
	 */
	private void collectJavaFiles(File file, Vector files)
	{
		if (file != null && file.isDirectory() && files != null)
		{
			File[] children = file.listFiles();
			if (children != null && children.length > 0)
			{
				int size = children.length;
				for (int i = 0; i < size; i++)
				{
					if (!children[i].isDirectory())
					{
						if (children[i].getAbsolutePath().endsWith(".java"))
						{
							files.add(children[i].getAbsolutePath());
						}
					} else
					{
						collectJavaFiles(children[i], files);
					}
				}

			}
		}

	}

	public DataObject findDataObject(String path)
	{
		FileObject file;
		file = findFileObject(path);
		return toDataObject(file);
	}

	/**
	 * Returns the first FileObject that fileLookup finds for the path; a null path, no match or a
	 * logged exception gives null.
	 */
	public FileObject findFileObject(String path)
	{
		try
		{
			if (path != null)
			{

				File file = new File(path);
				FileObject[] files = fileLookup.findFileObjects(file);
				if (files != null && files.length > 0)
				{
					return files[0];
				}
			}
		} catch (Exception exc)
		{
			Logger.error(exc);
		}
		return null;
	}

	public Object lookupObject(FileObject file)
	{
		return AdapterRegistry.getInstance().adapter.toSource(file);
	}

	/**
	 * Any exception from DataObject.find is logged and turned into null, so callers chaining
	 * getCookie can receive null.
	 */
	public DataObject toDataObject(FileObject file)
	{
		try
		{
			return DataObject.find(file);
		} catch (Exception exc)
		{
			Logger.error(exc);
		}
		return null;
	}

	/**
	 * Keeps file systems whose name is neither SystemFileSystem nor starts with Mount and whose
	 * display name is an existing path. The result is an empty array, not null, when none qualify.
	 */
	public FileSystem[] getFileSystems()
	{
		FileSystem[] systems = Repository.getDefault().toArray();
		FileSystem[] result;
		Vector vec = new Vector();
		int size = systems.length;
		for (int i = 0; i < size; i++)
		{
			if (!systems[i].getSystemName().equals("SystemFileSystem")
					&& !systems[i].getSystemName().startsWith("Mount"))
			{
				if (new File(systems[i].getDisplayName()).exists())
				{
					vec.add(systems[i]);
				}
			}
		}
		result = new FileSystem[vec.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = (FileSystem) vec.elementAt(i);
		}

		return result;
	}

	public Image getMainWindowIcon()
	{
		return getInstance().getMainFrame().getIconImage();
	}

	public void exit2()
	{
		LifecycleManager.getDefault().exit();
	}

	/**
	 * FileUtil.toFile gives null when the default file system's root is not backed by a disk file.
	 */
	public File getDefaultRootDirectory()
	{
		FileObject rootFolder = Repository.getDefault().getDefaultFileSystem().getRoot();

		return FileUtil.toFile(rootFolder);
	}

	/**
	 * Depth-first search that returns true at the first file whose path ends in .java in any case,
	 * e.g. A.JAVA; found only carries a false result back up.
	 */
	private boolean containsJavaFile(File folder)
	{
		boolean found = false;
		File[] children = folder.listFiles();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i].isDirectory())
			{
				found = containsJavaFile(children[i]);
				if (found)
				{
					return true;
				}
			} else
			{
				if (children[i].getPath().toLowerCase().endsWith(".java"))
				{
					return true;
				}
			}
		}
		return found;
	}

	public Node[] getSelectedNodes()
	{
		return TopComponent.getRegistry().getActivatedNodes();
	}

	public File getNodeFile(Node node)
	{
		FileObject file = getFileObject(node);
		return file != null ? FileUtil.toFile(file) : null;
	}

	/**
	 * Keeps only nodes whose file exists on disk; null input gives null rather than an empty
	 * array.
	 */
	public File[] getNodeFiles(Node[] nodes)
	{
		if (nodes != null)
		{
			int k = 0;
			Vector v = new Vector();
			File file;
			File[] files;
			for (; k < nodes.length; k++)
			{
				file = getNodeFile(nodes[k]);
				if (file != null && file.exists())
				{
					v.add(file);
				}
			}
			files = new File[v.size()];
			for (k = 0; k < v.size(); k++)
			{
				files[k] = (File) v.elementAt(k);
			}
			return files;
		}
		return null;
	}

	/**
	 * Collects files for the nodes and all their descendants, each file once.
	 */
	private File[] getNodeFilesRecursive(Node[] nodes)
	{
		Vector v = new Vector();
		collectNodeFiles(nodes, v);
		File[] files = new File[v.size()];
		int size = files.length;
		for (int k = 0; k < size; k++)
		{
			files[k] = (File) v.elementAt(k);
		}
		return files;
	}

	/**
	 * Adds the files of this level before descending into each node's children, so parents come
	 * before their descendants.
	 */
	private void collectNodeFiles(Node[] nodes, Vector v)
	{
		if (nodes != null)
		{
			int size;
			Node[] children;
			size = nodes.length;
			if (v == null)
			{
				v = new Vector();
			}
			addFiles(getNodeFiles(nodes), v);
			for (int k = 0; k < size; k++)
			{
				children = nodes[k].getChildren().getNodes();
				if (children != null && children.length > 0)
				{
					collectNodeFiles(children, v);
				}
			}
		}
	}

	/**
	 * Vector.contains compares with File.equals, so a file reached through two nodes is stored
	 * once.
	 */
	private void addFiles(File[] files, Vector v)
	{
		if (files != null && v != null)
		{
			int size = files.length;
			for (int k = 0; k < size; k++)
			{
				if (!v.contains(files[k]))
				{
					v.add(files[k]);
				}
			}
		}
	}

	/**
	 * Walks every node and its children in pre-order through getNodes(true), maps each node's file
	 * through the adapter and keeps each result once.
	 */
	public Object[] getNodeObjects(Node[] nodes)
	{
		Collection objects = new ArrayList();
		collectNodeObjects(nodes, objects);
		return objects.toArray();
	}

	private void collectNodeObjects(Node[] nodes, Collection objects)
	{
		int size = nodes == null ? 0 : nodes.length;
		Node node;
		for (int k = 0; k < size; k++)
		{
			node = nodes[k];
			collectNodeObject(objects, node);
		}

	}

	private void collectNodeObject(Collection objects, Node node)
	{
		Node[] children;
		addNodeObject(objects, node);
		children = node.getChildren().getNodes(true);
		for (Node child : children)
		{
			collectNodeObject(objects, child);
		}
	}

	private void addNodeObject(Collection objects, Node node)
	{
		FileObject file = getFileObject(node);
		Object found = AdapterRegistry.getInstance().adapter.toSource(file);
		if (!objects.contains(found))
		{
			objects.add(found);
		}
	}

	public Object getNodeObject(Node node)
	{
		return AdapterRegistry.getInstance().adapter.nodeToSource(node);
	}

	/*
	 * Returns true if one of the nodes is a *.java file, or a directory
	 * that contains a *.java file somewhere below it.
	 */
	public boolean containsJavaSource(Node[] nodes)
	{
		if (nodes != null)
		{
			int k = 0;
			boolean found = false;
			File file;
			DataObject data;
			for (; k < nodes.length; k++)
			{
				// Each node must carry a DataObject whose primary file is on disk; the result is
				// true at the first .java file, or the first folder holding one.
				data = nodes[k].getCookie(DataObject.class);
				file = FileUtil.toFile(data.getPrimaryFile());
				if (file.isDirectory())
				{
					if (containsJavaFile(file))
					{
						return true;
					}
				} else
				{
					if (file.getPath().toLowerCase().endsWith(".java"))
					{
						return true;
					}
				}
			}
			return found;
		}
		return false;
	}

	/**
	 * Goes through resolveProjectFile, so path and name follow its swapped order.
	 */
	public boolean projectExists(String path, String name)
	{
		String projectFile = resolveProjectFile(path, name);
		if (new File(projectFile).exists())
		{
			return true;
		}
		return false;
	}

	/**
	 * On a previous IDE, shows the update prompt and syncs with the current file. Otherwise it
	 * sets the directory and updates the tracker first, then stops on a null path or name, an
	 * unchanged project or an active ChangeGuard.
	 */
	public void openProject(String path, String name)
	{
		try
		{
			if (IdeVersion.isPreviousIde())
			{
				SyncServices.getUpdatePrompt().show();
				FileObject root = ProjectNodes.getInstance().updateCurrentFile();
				SyncServices.getSyncState().syncWith(root);
			} else
			{
				AppDirectories.setDirectory(name);
				SyncTracker.getInstance().update();

				ProjectFileHelper helper = ProjectFileHelper.getInstance();
				if (path == null || name == null)
					return;

				DebugTrace.trace("isProjectChanged "
						+ SessionState.getInstance().differsFrom(path, name));
				if (SessionState.getInstance().differsFrom(path, name))
				{
					
					if (ChangeGuard.getInstance().isActive())
					{
						return;
					}
					
					VersionControlBase base = IdeSession.getInstance().getTeamwork();
					if (SessionState.getInstance().getProjectName() != null
							&& IdeSession.getInstance().getTeamwork() != null
							&& IdeSession.getInstance().getTeamwork().isAutoCommit())
					{
						// The dialog offers OK and Cancel; JOptionPane.OK_OPTION and YES_OPTION
						// share the value 0, so OK takes the save branch.
						if (JOptionPane.showConfirmDialog(getInstance().getMainFrame(),
								"Do you want to save your " + SessionState.getInstance().getProjectName() + " Project?",
								"Visual Paradigm",
								JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION)
						{
							String project = getInstance().getDefaultProjectFile();
							(new File(project)).getParentFile().mkdirs();
							IdeSession.getInstance().getTeamwork().setUser(project);
						} else
						{
							IdeSession.getInstance().getTeamwork().reset();
						}
						IdeSession.getInstance().getTeamwork().hasChanges();
					} else if (base != null)
					{
						base.hasChanges();
					}
					// Session names are updated before the start below, so they stay changed even
					// if the start fails and the method returns.
					SessionState.getInstance().setNames(path, name);
					if (!mainStarted)
					{
						SessionState.getInstance().getProject();

						if (!helper.startApplication())
						{
							return;
						}

						mainStarted = true;

						ActionState.getInstance().setEnabled(false);
					}
					// A missing project file is created by making its folders, adding the project
					// and setting it as the user of the teamwork object; an existing one is loaded
					// with addItemAs.
					if (!helper.projectExists(path, name))
					{
						String fileName;
						Logger.info("new project ");
						SessionState.getInstance().setNames(path, name);
						SessionState.getInstance().getProject().setNames(path, name);
						fileName = getProjectFilePath();
						(new File(fileName)).getParentFile().mkdirs();
						DebugTrace.trace("---" + fileName);
						IdeSession.getInstance().getTeamwork().addItem(SessionState.getInstance().getProject());
						IdeSession.getInstance().getTeamwork().setUser(fileName);
						projectOpened = true;
					} else
					{
						SessionState.getInstance().getProject().setNames(path, name);
						String fileName = getProjectFilePath();
						Logger.info("open exist project ");
						IdeSession.getInstance().getTeamwork().addItemAs(fileName,
								SessionState.getInstance().getProject());
						projectOpened = true;
					}
				}
			}
		} catch (Throwable e)
		{
			// Any Throwable, errors included, ends here and is logged as fatal rather than passed
			// to the caller.
			Logger.fatal(e);
		}

	}

	/**
	 * Runs once. It passes "debug" in the arguments when a debug.uml file exists in the working
	 * directory, and calls the last public method named main on v.CI by reflection.
	 */
	public boolean startApplication()
	{
		if (mainStarted)
		{
			return true;
		}

		String[] args = null;
		if ((new File("debug.uml")).exists())
		{
			args = new String[]
			{ "netbeans", "debug", "jdk" };
		} else
		{
			args = new String[]
			{ "netbeans", "jdk" };
		}
		try
		{
			// start the application through the static main method of app2.CI
			DebugTrace.trace("start main");
			Method[] methods = Class.forName("v.CI").getMethods();
			Method main = null;
			for (int i = 0; i < methods.length; i++)
			{
				if (methods[i].getName().equals("main"))
				{
					main = methods[i];
				}
			}
			// Set before invoking, so a call to startApplication made while main runs returns
			// true; any exception, including there being no main method, clears it and gives
			// false.
			mainStarted = true;
			main.invoke(null, new Object[]
			{ args }); // null for static
			DebugTrace.trace("end main");
			return true;
		} catch (Exception e)
		{
			mainStarted = false;
			Logger.error(e);
			return false;
		}
	}

	public boolean isMainStarted()
	{
		return mainStarted;
	}

	/**
	 * Clearing the flag makes the next startApplication, and the next changed project in
	 * openProject, start the application again.
	 */
	public void setMainStarted(boolean mainStarted)
	{
		this.mainStarted = mainStarted;
	}

}

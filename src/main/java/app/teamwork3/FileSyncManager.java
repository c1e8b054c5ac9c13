/*
 * Stages file changes for a FileRepository tree and writes them to disk in one commit. Each node
 * id maps to a FileEntry holding the node's old path, a delete mark and possibly a temp copy in a
 * cache directory. addEntry and markDeleted fill that map. commit then parks files, places temp
 * copies at their new paths, deletes marked files and prunes emptied directories. The static
 * checks on tree items and server records use no instance state.
 */
package app.teamwork3;

import app.bug.FileInfo;
import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.FileRepository;
import app.bug.Node2;
import app.bug.TreeItem;
import app.db.FileUtils;
import app.host.HostException;
import app.i18n.LanguageManager;
import app.sync2.FileOperations;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.util.Logger;
import app.util.PlatformInfo;

public class FileSyncManager {

	private final FileRepository tree;

	/**
	 * Returns true at the first item whose remote version has status R or M, or D on a directory,
	 * or whose source status is 1; a null array gives false.
	 */
	public static boolean hasConflicts(TreeItem[] items) {
		if (items != null) {
			char[] ca = new char[] {'R', 'M'};
			for (int i = 0; i < items.length; i++) {
				TreeItem ti = items[i];
				FileRecord rv = ti.getRemoteVersion();
				if ((rv != null) && (rv.containsAnyStatus(ca) || rv.isDirectory() && rv.containsStatus('D'))) {
					return true;
				}
				FileInfo info = ti.getSource();
				if (info != null && info.getStatus() == 1) {
					return true;
				}
			}
		}
		return false ;
	}
	
	/**
	 * Only records found in the tree by id are checked. A differing name or parent id, compared
	 * case-sensitively, counts as a change, so "a.txt" against "A.txt" is one; so does a deleted
	 * directory.
	 */
	public static boolean hasChanges(FileRecord[] serverVersions, FileRepository tree) {
		if (serverVersions != null) {
			int size = serverVersions.length;
			for (int i = 0; i < size; i++) {
				FileRecord sv = serverVersions[i];
				FileNode el = tree.getFile(sv.getTwId());
				if (el != null) {
					if (!equalsNullable(sv.getName(), el.getName()) || 
						!equalsNullable(sv.getParentTwId(), el.getParentId()) ||
						sv.isDirectory() && sv.isDeleted()) {
							return true;
					}
				}
			}
		}
		return false;
	}
	
	private static boolean equalsNullable(String s1, String s2){
		if ((s1 == null)  ? (s2 == null) : s1.equals(s2)){
			return true;
		}
		return false;
	}
	
	private Map<String, FileEntry> entries = new HashMap<String, FileEntry>();
	private File cacheDir;
	
	/**
	 * Loading records every tree node with its current path as target, so commit knows where each
	 * file was before any change.
	 */
	public FileSyncManager(FileRepository tree, boolean loadEntries) {
		this.tree = tree;
		if (loadEntries) {
			loadEntries();
		}
	}
	
	private void loadEntries() {
		FileNode[] children = tree.getFiles();
		if (children != null) {
			int count = children.length;
			for (int i = 0; i < count; i++) {
				FileNode n = children[i];
				putEntry(n, n.getPath());
			}
		}
	}
	
	/**
	 * Created lazily beside the tree's path under a name from FileUtils.nextAvailableFile; commit
	 * deletes it when done.
	 */
	final File getCacheDir() {
		if (cacheDir == null) {
			cacheDir = FileUtils.nextAvailableFile(new File(tree.getPath()));
			cacheDir.deleteOnExit();
		}
		return cacheDir;
	}
	
	private void putEntry(FileNode n, String targetPath) {
		entries.put(n.getId(), new FileEntry(this, n, targetPath));
	}
	
	/**
	 * A new entry has no target path, so commit parks nothing for it and only moves its temp copy
	 * to the node's current path. The copy is made here from tempSrc, for files only.
	 */
	public void addEntry(FileNode n, File tempSrc) {
		FileEntry e = new FileEntry(this, n, null);
		entries.put(n.getId(), e);
		if (!n.isDirectory()) {
			File tmp = e.createTempFile();
			tmp.getParentFile().mkdirs();
			FileUtils.copyFile(tempSrc, tmp);
		}
	}
	
	public void markDeleted(FileNode n) {
		FileEntry e = getEntry(n);
		e.markForDeletion();
	}

	/**
	 * Copies at once rather than waiting for commit. The error message shows the target relative
	 * to two levels above the tree name: name "/w/p/proj.x" gives prefix "/w", so "/w/p/a/b.txt"
	 * shows as "p/a/b.txt". The name must hold at least two separators.
	 */
	public void replaceFile(FileNode n, File tmp) throws HostException {
		FileEntry e = getEntry(n);
		if(FileUtils.copyFile(tmp, new File(e.getTargetPath())) == false){
			String name = tree.getName();
			String s = name.substring(0, name.lastIndexOf(File.separator));
			s = s.substring(0, s.lastIndexOf(File.separator));
			String preM = e.getTargetPath().substring(s.length() + 1);
			if(PlatformInfo.isWindows())
				preM = preM.replaceAll("/", "\\\\");
			throw new HostException(LanguageManager.getInstance().formatOne(
				"File {0} cannot be updated. If the file is currently opened by another application, "+
				"please close the application and run update again.",  preM));	
		}
	}
	
	private FileEntry getEntry(FileNode n) {
		String nid = n.getId();
		FileEntry e = entries.get(nid);
		if (e == null) {
			e = new FileEntry(this, n, n.getPath());
			entries.put(nid, e);
		}
		return e;
	}
	
	public void commit() {
		Collection<FileEntry> toCommit = entries.values();
		FileEntry[] entries = toCommit.toArray(new FileEntry[toCommit.size()]);
		Arrays.sort(entries, new EntryComparator(this));
		FileEntry e;
		// files come before directories; move existing files at other paths aside first
		for (int i = 0; i < entries.length; ++i) {
			e = entries[i];
			FileNode n = e.getNode();
			if (n.isDirectory()) {
				break;
			}
			if (!e.isMarkedForDeletion()) {
				String targetPath = e.getTargetPath();
				if (targetPath != null) {
					File target = new File(targetPath);
					// Another file already at this node's old path is parked in a temp file first.
					// When two files swap names, both are parked before the second loop places
					// either, so neither overwrites the other.
					if (target.exists() && !FileUtils.isSameFile(targetPath, n.getPath())) {
						File tmp = e.createTempFile();
						moveFile(target, tmp);
					}
				}
			}
		}
		List<File> removedDirs = null;
		List<File> currentDirs = new ArrayList<File>();
		for (int i = 0; i < entries.length; ++i) {
			e = entries[i];
			FileNode n = e.getNode();
			File curFile = new File(n.getPath());
			boolean md = e.isMarkedForDeletion();
			if (n.isDirectory()) {
				String targetPath = e.getTargetPath();
				if (targetPath != null) {
					File oldFile = new File(targetPath);
					// An old directory path is queued only if no node, or this node itself, owns
					// it, so a path another node now uses is kept.
					if (md || !FileUtils.isSameFile(oldFile, curFile)) {
						FileNode p = findOwningProject(tree, oldFile);
						if (p == null || n.getId().equals(p.getId())) {
							if (removedDirs == null) {
								removedDirs = new ArrayList<File>();
							}
							removedDirs.add(oldFile);
						}
					}
				}
				if (!md) {
					// moveFile has already created the parents of moved files; this covers
					// directories that no file was moved into.
					if (!curFile.exists()) {
						curFile.mkdirs();
					}
					currentDirs.add(curFile);
				}
			} else {
				if (md) {
					String targetPath = e.getTargetPath();
					if (targetPath != null) {
						File oldFile = new File(targetPath);
						if (oldFile.exists()) {
							FileNode p = findOwningProject(tree, oldFile);
							if (p == null || n.getId().equals(p.getId())) {
								if (!oldFile.delete()) {
									Logger.error("fail to delete : "+oldFile);
								}
							}
						}
					}
				} else {
					File tmp = e.getTempFile();
					if (tmp != null) {
						moveFile(tmp, curFile);
					}
				}
			}
			// Done for deleted entries too; File.lastModified gives 0 for a path that does not
			// exist.
			n.setLastModified(curFile.lastModified());
		}
		if (removedDirs != null) {
			removedDirs.removeAll(currentDirs);
			if (!removedDirs.isEmpty()) {
				// Longest paths first, so "/p/a/b" is removed before "/p/a", which may then be
				// empty.
				Collections.sort(removedDirs, new PathLengthComparator(this));
				for (File dir : removedDirs) {
					deleteEmptyDirectory(dir);
				}
			}
		}
		FileUtils.delete(cacheDir, null);
	}
	
	/**
	 * If renaming fails, the content is copied instead and the source file is left in place.
	 */
	private void moveFile(File src, File dest) {
		if (dest.exists()){
			dest.delete();
		}else{
			File dir = dest.getParentFile();
			dir.mkdirs();
		}
		
		if (!src.renameTo(dest)) {
			Logger.error("cannot rename from |"+src+"| to |"+dest+"| do by copy");
			FileUtils.copyFile(src, dest);
		}
	}
		
	/**
	 * The directory is removed with its contents when every child has an ignored name. One with no
	 * children, or that cannot be listed, goes to File.delete, which does not remove a non-empty
	 * directory.
	 */
	private void deleteEmptyDirectory(File dir) {
		File[] children = dir.listFiles();
		if (children != null && children.length > 0) {

			boolean delete = true;
			for (File child : children) {
				if (!FileOperations.isIgnoredName(child.getName())) {
					delete = false;
					break;
				}
			}
			if(delete){
				FileUtils.delete(dir, null);
			}
		} else {
			dir.delete();
		}
	}

	/**
	 * Finds the node, searching down from the direct children, whose canonical path equals the
	 * file's path. The children are searched in order, and a directory prefix match stops the search.
	 * Any error is logged and gives null.
	 */
	private FileNode findOwningProject(Node2 project, File child) {
		try {
			String childPath = child.getCanonicalPath();
			FileNode[] children = project.getChildren();
			if (children != null) {
				for (FileNode n : children) {
					String projectPath = new File(n.getPath()).getCanonicalPath();
					if (childPath.equals(projectPath)) {
						return n;
					}
					// The appended separator keeps "/a/bc" from counting as inside "/a/b".
					if (childPath.startsWith(projectPath + File.separator)) {
						return findOwningProject(n, child);
					}
				}
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
		return null;
	}
	
}

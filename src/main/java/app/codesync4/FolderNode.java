package app.codesync4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tree node that represents one folder and its loaded subtree.
 */
public class FolderNode extends FileNode2 {

	/**
	 * Raw lists of FolderNode and FileNode; both stay empty until load() runs.
	 */
	private List subFolders = new ArrayList();

	private List files = new ArrayList();

	private boolean loaded = false;

	/**
	 * Creates one folder node.
	 *
	 * @param file the backing folder
	 */
	public FolderNode(File file) {
		super(file);
	}

	/**
	 * Adds one child folder and reparents it if needed.
	 *
	 * @param folder the child folder node
	 * @return {@code true} if added
	 */
	private boolean addChildFolder(FolderNode folder) {
		// A node has at most one parent; adding it here detaches it from any previous folder
		// first.
		FolderNode parent = folder.getParent();
		// Adding to the current parent again is a no-op, so a child is never listed twice.
		if (parent == this) {
			return false;
		}

		if (parent != null) {
			parent.removeChildFolder(folder);
		}
		folder.setParent(this);

		return subFolders.add(folder);
	}

	/**
	 * Removes one child folder when it belongs to this node.
	 *
	 * @param folder the child folder node
	 * @return {@code true} if removed
	 */
	private boolean removeChildFolder(FolderNode folder) {
		if (folder.getParent() == this) {
			folder.setParent((FolderNode)null);
			return subFolders.remove(folder);
		}// if
		return false;
	}

	/**
	 * Returns the loaded subfolder count.
	 *
	 * @return the subfolder count
	 */
	public int getFolderCount() {
		return folderCount();
	}

	public int getFileCount() {
		return fileCount();
	}

	public int folderCount() {
		// Counts and arrays below trigger a disk listing on first use.
		load();
		return subFolders.size();
	}

	/**
	 * Returns the loaded subfolders.
	 *
	 * @return the subfolders
	 */
	public FolderNode[] getFolders() {
		load();
		FolderNode[] children = new FolderNode[subFolders.size()];
		children = (FolderNode[])subFolders.toArray(children);
		return children;
	}

	/**
	 * Adds one child file and reparents it if needed.
	 *
	 * @param file the file node
	 * @return {@code true} if added
	 */
	private boolean addChildFile(FileNode file) {
		FolderNode parent = file.getParent();
		if (parent == this) {
			return false;
		}

		if (parent != null) {
			parent.removeChildFile(file);
		}
		file.setParent(this);

		return files.add(file);
	}

	/**
	 * Removes one child file; the parent link is only cleared when it points to this node.
	 *
	 * @param file the file node
	 * @return {@code true} if removed
	 */
	private boolean removeChildFile(FileNode file) {
		if (file.getParent() == this) {
			file.setParent((FolderNode)null);
			return files.remove(file);
		}// if
		// The file is removed from this list even when its parent link points elsewhere; only the
		// link is left unchanged.
		return files.remove(file);
	}

	/**
	 * Returns the loaded file count.
	 *
	 * @return the file count
	 */
	public int fileCount() {
		load();
		return files.size();
	}

	/**
	 * Returns the loaded files.
	 *
	 * @return the files
	 */
	public FileNode[] getFiles() {
		load();
		FileNode[] children = new FileNode[files.size()];
		children = (FileNode[])files.toArray(children);
		return children;
	}

	/**
	 * Returns whether the file uses the Java extension.
	 *
	 * @param f the file
	 * @return {@code true} if it is a Java file
	 */
	private boolean isJavaFile(File f) {
		return f.getName().toLowerCase().endsWith(".java");
	}

	/**
	 * Returns whether the file uses one accepted C++ header extension.
	 *
	 * @param f the file
	 * @return {@code true} if it is an accepted header
	 */
	private boolean hasCppHeaderExtension(File f) {
		// Matching is case-insensitive, so "A.HPP" counts as a header.
		for (int i = 0; i < FileAccess.HEADER_EXTS.length; i++) {
			if (f.getName().toLowerCase().endsWith(FileAccess.HEADER_EXTS[i])) {
				return true;
			}
		}// for
		return false;
	}

	/**
	 * Returns whether the file matches the current source type.
	 *
	 * @param f the file
	 * @return {@code true} if the file is accepted
	 */
	private boolean isAcceptedFile(File f) {
		// source type 2 selects C/C++ headers, any other type Java files
		return ((getEntry().getType() == 2)) ? hasCppHeaderExtension(f) : isJavaFile(f);
	}

	/**
	 * Loads children from disk.
	 */
	private synchronized void load() {
		// Synchronized with reset(), so a listing never interleaves with clearing.
		if (loaded) {
			return;
		}// if
		File f = getFile();
		// listFiles returns null when the folder is missing or unreadable; it is then treated as
		// empty and still marked loaded.
		File[] listed = f.listFiles(new SvnFilter());
		if (listed != null) {
			for (int i = 0; i < listed.length; i++) {
				if (listed[i].isDirectory()) {
					addChildFolder(new FolderNode(listed[i]));
				} else {
					// Only plain files with an accepted extension are kept; every directory is
					// kept, even if empty.
					if (listed[i].isFile() && isAcceptedFile(listed[i])) {
						addChildFile(new FileNode(listed[i]));
					}
				}
			}// for
		}
		// Set even for an empty or failed listing; only reset() forces a reread.
		loaded = true;
	}

	/**
	 * Finds the node with the given path among the children and their subtrees.
	 *
	 * @param path the path to look for
	 * @return the matching node or {@code null}
	 */
	public FileNode2 findByPath(String path) {
		// Depth-first: this folder's files are checked before any subfolder, and each subfolder is
		// searched whole before the next. Paths are compared as exact strings, with no
		// normalization.
		FileNode[] childFiles = this.getFiles();
		for (int i=0; i<childFiles.length; i++) {
			if (childFiles[i].getFile().getPath().equals(path)) {
				return childFiles[i];
			} else {
				continue;
			}
		}
		FolderNode[] childFolders = this.getFolders();
		for (int i=0; i<childFolders.length; i++) {
			if (childFolders[i].getFile().getPath().equals(path)) {
				return childFolders[i];
			} else {
				FileNode2 file = childFolders[i].findByPath(path);
				if (file != null) {
					return file;
				} else {
					continue;
				}
			}
		}
		return null;
	}

	/**
	 * Clears loaded children.
	 */
	public synchronized void reset() {
		// The next accessor call lists the folder from disk again.
		subFolders.clear();
		files.clear();
		loaded = false;
	}
}

/*
 * Mirrors a folder on disk in a FileRepository tree and keeps each FileNode's pending actions in
 * step with changes on disk. The operations that return a CheckoutRequest do nothing when teamwork
 * files are disabled. Their result's enabled flag marks success and its paths carry error
 * messages, and they call saveTree only after a success. Nodes made by createNode carry a 'C'
 * action. Later moves, renames, content changes and deletions record 'M', 'R', 'U' or 'D' actions
 * on other nodes, but only change or remove nodes that still carry 'C'.
 */
package app.sync2;

import java.awt.KeyboardFocusManager;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

import app.bug.CheckoutRequest;
import app.bug.FileAction;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.config2.PlatformFlags;
import app.db.FileUtils;
import app.filebrowser.MessageHandler;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.dialog.Dialogs;
import app.util.Checksums;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.UiScale;
import vcs.sync2.FileNameComparator;

public class FileOperations {

	/**
	 * Characters rejected by isValidFileName; INVALID_NAME_MESSAGE lists the same set for the
	 * user.
	 */
	private static final char[] INVALID_CHARS = {
		'\\', '/', ':', '*', '?', '"', '<', '>', '|'
	};
	public static final String INVALID_NAME_MESSAGE =
		LanguageManager.getInstance().translate(
			"A file name can't contain any of the following characters:\n\\ / : * ? \" < > | "
		);
	public static final String OUT_OF_SYNC_MESSAGE =
		LanguageManager.getInstance().translate("File is out of sync with file system.");
	/**
	 * Root of the tracked tree: its path is the folder that refreshRoot scans, and saveTree
	 * persists it.
	 */
	private final FileRepository fileTree;
	/**
	 * Name of the file that getTeamworkFile places next to a given file.
	 */
	private static final String TEAMWORK_FILE_NAME = "teamworkfiles.xml";

	public FileOperations(FileRepository resource) {
		fileTree = resource;
	}

	/**
	 * Matches any name starting or ending with '~', starting with '.~', or exactly .DS_Store or
	 * Thumbs.db. Refresh skips these names through ExcludingFilter, and import rejects them.
	 */
	public static boolean isIgnoredName(String name) {
		return ( name.endsWith("~") || name.startsWith("~") || name.startsWith(".~") || name.equals(".DS_Store") || name.equals(
			"Thumbs.db"
		) );
	}

	/**
	 *
	 * Create icon for a file on the file system. It does not require existence of the TeamWork
	 * resource.
	 *
	 */
	public static Icon getFileIcon(File file) {
		// Only an existing file gets the system icon, scaled by UiScale; otherwise the result is
		// null.
		if (file.exists()) {
			return UiScale.getInstance().scale(FileSystemView.getFileSystemView().getSystemIcon(file));
		} else {
			return null;
		}
	}

	/**
	 *
	 * Create icon for a resource, which should corresponse to a file in the file system.
	 *
	 */
	public static Icon getNodeIcon(FileNode resource) {
		// Stays null when the resource or its path is null, or when the file is missing.
		Icon icon = null;
		if (resource != null) {
			String path = resource.getPath();
			if (path != null) {
				icon = getFileIcon(new File(path));
			}
		}
		return icon;
	}

	public static File getTeamworkFile(File resource) {
		// Uses the parent folder, so for a/b/x.txt the result is a/b/teamworkfiles.xml.
		return ( new File(resource.getParent(), TEAMWORK_FILE_NAME) );
	}

	public CheckoutRequest refreshTree(MessageHandler monitor) {
		// This overload saves the tree after a successful scan.
		return refreshTree(monitor, true);
	}

	/** Refreshes the cached file state with the given monitor, as refreshTree does. */
	public void setMessageHandler(MessageHandler monitor) {
		refreshTree(monitor);
	}

	/** Refreshes the cached file state, as refreshTree does. */
	public CheckoutRequest run(MessageHandler monitor) {
		return refreshTree(monitor);
	}

	/**
	 * A failure inside refreshRoot is logged and its message added as a path, so the result stays
	 * not enabled and the tree is not saved. With updateCache false the tree is refreshed but
	 * saveTree is not called.
	 */
	public CheckoutRequest refreshTree(MessageHandler monitor, boolean updateCache) {
		CheckoutRequest model = new CheckoutRequest();

		if (!isEnabled()) {
			return model;
		}

		try {
			refreshRoot(monitor);
			model.setEnabled(true);
		}
		catch (Exception ex) {
			Logger.error(ex);
			model.addPath(ex.getMessage());
		}

		if (updateCache && model.isEnabled()) {
			saveTree();
		}

		return model;
	}

	/**
	 * Each known child is refreshed first and its name collected (lowercased on Windows), so
	 * refreshFiles then adds only entries on disk that have no node yet. When the root folder is
	 * missing, that scan is skipped.
	 */
	private void refreshRoot(MessageHandler monitor) throws IOException {
		List existingChildren = new ArrayList();
		FileNode[] children = fileTree.getChildren();
		if (children != null) {
			for (FileNode child : children) {
				refreshNode(child, monitor);
				existingChildren.add(( PlatformInfo.isWindows() ? child.getName().toLowerCase() : child.getName() ));
			}
		}
		String parentPath = fileTree.getPath();
		if (new File(parentPath).exists()) {
			refreshFiles(fileTree, existingChildren, monitor);
		}
	}

	public CheckoutRequest moveNode(FileNode source, Node2 parent) {
		CheckoutRequest model = new CheckoutRequest();

		if (!isEnabled()) {
			return model;
		}

		try {
			// A node whose file is gone fails with OUT_OF_SYNC_MESSAGE before anything on disk is
			// touched.
			if (isMissing(source)) {
				model.addPath(OUT_OF_SYNC_MESSAGE);
				return model;
			}
			// A name clash in the target folder is rejected whatever the case of either name.
			if (existsIgnoreCase(parent.getPath(), source.getName())) {
				model.addPath("File already exist.");
				return model;
			}

			File sourceFile = new File(source.getPath());
			File destFile = new File(parent.getPath(), source.getName());
			// Creates any missing folders of the target path before the rename.
			destFile.getParentFile().mkdirs();
			if (sourceFile.renameTo(destFile)) {
				// Nodes still carrying 'C' record no move. For other nodes, the first move adds an
				// 'M' action holding the original parent id, and moving back to that parent
				// removes it. A later move to a third parent keeps the first action, so it still
				// names the first parent.
				if (!source.hasAction('C')) {
					boolean moveBack = false;
					FileAction action = source.getAction('M');
					if (action != null) {
						// sameValue treats two null ids as equal.
						moveBack = sameValue(parent.getId(), action.getOriginalParentId());
					}

					if (moveBack) {
						source.removeAction(action);
					} else {
						if (action == null) {
							action = new FileAction('M');
							action.setOriginalParentId(source.getParentId());
							source.addAction(action);
						}
					}
				}

				source.setParent(parent);
				source.setLastModified(destFile.lastModified());
				model.setEnabled(true);
			} else {
				// After a failed rename, an existing destination is reported as a clash; otherwise
				// the failure is generic.
				if (destFile.exists()) {
					model.addPath("File already exist.");
				} else {
					model.addPath("Move file failed");
				}
			}
		}
		catch (Exception ex) {
			Logger.error(ex);
			model.addPath(ex.getMessage());
		}

		if (model.isEnabled()) {
			saveTree();
		}

		return model;
	}

	/**
	 * Null-safe equality of two ids.
	 */
	private boolean sameValue(String id, String id1) {
		return ( id == null ? id1 == null : id.equals(id1) );
	}

	public CheckoutRequest createFolder(Node2 parent, String folderName) {
		CheckoutRequest model = new CheckoutRequest();

		if (!isEnabled()) {
			return model;
		}

		try {
			// Surrounding spaces and all trailing dots are removed first, so "new.." becomes
			// "new". A name made only of dots becomes empty and then fails validation.
			folderName = folderName.trim();
			while (folderName.endsWith(".")) {
				folderName = folderName.substring(0, folderName.length() - 1);
			}
			if (!isValidFileName(folderName)) {
				model.addPath(INVALID_NAME_MESSAGE);
				return model;
			}

			String parentPath = parent.getPath();
			if (existsIgnoreCase(parentPath, folderName)) {
				model.addPath("File already exist.");
				return model;
			}

			File destDir = new File(parentPath, folderName);
			// mkdirs also creates missing ancestors. The new node gets a 'C' action and is
			// returned as the result's root.
			if (destDir.mkdirs()) {
				model.setRoot(createNode(parent, destDir));
				model.setEnabled(true);
			} else {
				if (destDir.exists()) {
					model.addPath("File already exist.");
				} else {
					model.addPath("Create new file failed");
				}
			}
		}
		catch (Exception ex) {
			Logger.error(ex);
			model.addPath(ex.getMessage());
		}

		if (model.isEnabled()) {
			saveTree();
		}

		return model;
	}

	/**
	 * Case-insensitive check for a child named fileName in parentPath. A missing or unreadable
	 * folder lists as null and counts as no clash.
	 */
	private boolean existsIgnoreCase(String parentPath, String fileName) {
		return existsIgnoreCase(parentPath, fileName, null);
	}

	/** A child named exactly selfName does not count. */
	private boolean existsIgnoreCase(String parentPath, String fileName, String selfName) {
		File parent = new File(parentPath);
		File[] children = parent.listFiles();
		if (children != null && children.length > 0) {
			for (File child : children) {
				if (!child.getName().equals(selfName) && fileName.equalsIgnoreCase(child.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Status 0 is the only success value.
	 */
	public static boolean isSuccess(int status) {
		return status == 0;
	}

	/**
	 * The operations returning a CheckoutRequest check this flag first and return an empty, not
	 * enabled result when it is false.
	 */
	public static boolean isEnabled() {
		return PlatformFlags.teamworkFilesEnabled;
	}

	/**
	 * Wraps the file in an ImportEntry and imports it, with its children, under parent. The tree
	 * is saved once, when the top-level import succeeds, whatever the nested imports returned.
	 */
	public CheckoutRequest importFile(Node2 parent, File file, CopyMode overwrite, MessageHandler monitor) {
		if (!isEnabled()) {
			return new CheckoutRequest();
		}
		CheckoutRequest status = importNode(parent, new ImportEntry(file), overwrite, monitor);
		if (status.isEnabled()) {
			saveTree();
		}
		return status;
	}

	private CheckoutRequest importNode(Node2 parent, ImportEntry child, CopyMode overwrite, MessageHandler monitor) {
		CheckoutRequest model = new CheckoutRequest();

		try {
			// A monitor reporting isEnabled ends the import here with an empty, not enabled
			// result.
			if (monitor != null && monitor.isEnabled()) {
				return model;
			}

			String fileName = child.file.getName();
			switch (overwrite) {
				// Normal mode asks the user before replacing an existing file of the same name;
				// any answer but Yes returns without importing. Other modes not listed keep the
				// name and do not ask.
				case Normal:
					String parentPath = parent.getPath();
					File possibleFile = new File(parentPath, fileName);
					if (possibleFile.exists()) {

						int option = Dialogs.showConfirm(
							KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
							Translator.format("File \"{0}\" already exists. Do you want to replace it?", fileName),
							Translator.translate("Replace File"), JOptionPane.YES_NO_OPTION
						);
						if (option != JOptionPane.YES_OPTION) {
							return model;
						}
					}
					break;
				// CopyFromVP keeps the existing file and picks a free name instead: report.txt
				// becomes "report - Copy.txt", then "report - Copy (2).txt", "(3)" and so on until
				// a name is unused. The extension starts at the last dot, so a name without a dot
				// gets none.
				case CopyFromVP:
					parentPath = parent.getPath();
					possibleFile = new File(parentPath, fileName);
					if (possibleFile.exists()) {
						int dot = fileName.lastIndexOf(".");
						String n;
						String ext;
						if (dot > -1) {
							n = fileName.substring(0, dot);
							ext = fileName.substring(dot);
						} else {
							n = fileName;
							ext = "";
						}
						fileName = n + " - Copy" + ext;
						possibleFile = new File(parentPath, fileName);
						for (int i = 2; possibleFile.exists(); i++) {
							fileName = n + " - Copy (" + i + ")" + ext;
							possibleFile = new File(parentPath, fileName);
						}
					}
					break;
			}

			if (monitor != null) {
				monitor.handleMessage(fileName);
			}

			String errorMessage = null;

			// The possibly renamed fileName is validated, but the ignore check looks at the source
			// file's own name.
			if (!isValidFileName(fileName)) {
				errorMessage = LanguageManager.getInstance().format("Create \"{0}\" failed. ", new String[] {
					fileName
				}) + INVALID_NAME_MESSAGE;
			} else if (isIgnoredName(child.file.getName())) {
				errorMessage = LanguageManager.getInstance().format("\"{0}\" is ignored.", new String[] {
					child.file.getAbsolutePath()
				});
			} else {

				String parentPath = parent.getPath();
				// This check only fires off Windows, when a child differs from fileName by case
				// alone. An exact match is let through so it can be replaced.
				if (existsCaseConflict(parentPath, fileName)) {
					errorMessage = LanguageManager.getInstance().format("Create \"{0}\" failed. File already exist.", new String[] {
						fileName
					});
				} else {
					File destFile = new File(parentPath, fileName);
					boolean created = false;
					// A folder is created with mkdirs and filled by the recursive imports below. A
					// file is copied and counts as created if the destination then exists.
					boolean dir = child.file.isDirectory();
					if (dir) {
						created = destFile.mkdirs();
					} else {
						destFile.getParentFile().mkdirs();
						FileUtils.copyFile(child.file, destFile);
						created = destFile.exists();
					}

					if (created) {

						// reuse an existing child node with the same name
						FileNode self = null;
						// The match is exact and case-sensitive, and if several children match the
						// last one is used. A reused node is updated from disk, which may add a
						// 'U' action, instead of getting a second node.
						FileNode existingChild = null;
						FileNode[] children = parent.getChildren();
						if (children != null) {
							for (FileNode node : children) {
								if (fileName.equals(node.getName())) {
									existingChild = node;
								}
							}
						}

						if (existingChild != null) {
							self = existingChild;
							updateFromDisk(self, destFile);
						} else {
							self = createNode(parent, destFile);
						}

						// Each child entry is imported into this node with the same mode and
						// monitor, and their results are not checked.
						if (dir) {
							ImportEntry[] childChildren = child.children;
							if (childChildren != null) {
								for (ImportEntry node : childChildren) {
									importNode(self, node, overwrite, monitor);
								}
							}
						}

						model.setRoot(self);
						model.setEnabled(true);
					} else {
						if (destFile.exists()) {
							errorMessage = "File already exist.";
						} else {
							errorMessage = "Create new file failed";
						}
					}
				}
			}

			// Errors go into the result and, when a monitor is present, also into its log.
			if (errorMessage != null) {
				model.addPath(errorMessage);
				if (monitor != null) {
					monitor.logMessage(errorMessage);
				}
			}
		}
		catch (Exception ex) {
			Logger.error(ex);
			model.addPath(ex.getMessage());
		}

		return model;
	}

	public CheckoutRequest deleteNode(FileNode resource) {
		if (!isEnabled()) {
			return new CheckoutRequest();
		}
		CheckoutRequest model = deleteRecursive(resource);
		if (model.isEnabled()) {
			saveTree();
		}
		return model;
	}

	/**
	 * Deletes depth first. The first failing child stops the walk and its result is returned, so
	 * later siblings and this folder are left in place.
	 */
	private CheckoutRequest deleteRecursive(FileNode resource) {
		CheckoutRequest model = new CheckoutRequest();

		try {
			if (resource.isDirectory()) {
				FileNode[] children = resource.getChildren();
				if (children != null) {
					for (FileNode child : children) {
						CheckoutRequest model2 = deleteRecursive(child);
						if (!model2.isEnabled()) {
							return model2;
						}
					}
				}
			}

			File file = new File(resource.getPath());
			// A file already gone from disk counts as deleted. When delete fails on a folder that
			// still has entries, the user is told to remove them by hand.
			if (file.exists() && !file.delete()) {
				String message = null;
				if (file.isDirectory()) {
					String[] children = file.list();
					if (children != null && children.length > 0) {
						message = LanguageManager.getInstance().translate(
							"Cannot delete folder because it still contains files. Please delete those files manually."
						);
					}
				}
				if (message == null) {
					message = LanguageManager.getInstance().translate("Delete file failed");
				}
				model.addPath(message);
			} else {
				// markDeleted drops a 'C' node from the tree and gives any other node a 'D'
				// action.
				markDeleted(resource);
				model.setEnabled(true);
			}
		}
		catch (Exception ex) {
			Logger.error(ex);
			model.addPath(ex.getMessage());
		}

		return model;
	}

	/**
	 * True when the node's path no longer exists on disk.
	 */
	public boolean isMissing(FileNode resource) {
		File file = new File(resource.getPath());
		if (!file.exists()) {
			return true;
		}
		return false;
	}

	public CheckoutRequest renameNode(FileNode source, String newName) {
		CheckoutRequest model = new CheckoutRequest();

		if (!isEnabled()) {
			return model;
		}

		try {
			if (isMissing(source)) {
				model.addPath(OUT_OF_SYNC_MESSAGE);
				return model;
			}
			if (!isValidFileName(newName)) {
				model.addPath(INVALID_NAME_MESSAGE);
				return model;
			}

			// When only the case changes, the file's current name is passed as selfName so the
			// file itself is not seen as a clash. Another child matching newName in any case still
			// blocks the rename.
			boolean sameName = source.getName().equalsIgnoreCase(newName);
			boolean exists = existsIgnoreCase(source.getParent().getPath(), newName, sameName ? source.getName() : null);
			if (exists) {
				model.addPath("File already exist.");
				return model;
			}

			File sourceFile = new File(source.getPath());
			File destFile = new File(sourceFile.getParent(), newName);
			boolean renameDone = false;
			if (sameName) {
				// a change of case only goes through a temporary file
				File tmp = FileUtils.nextAvailableFile(destFile);
				// If the second step fails, the file is renamed back; if that also fails, it stays
				// under the temporary name.
				if (sourceFile.renameTo(tmp)) {
					renameDone = tmp.renameTo(destFile);
					if (!renameDone) {
						tmp.renameTo(sourceFile);
					}
				}
			} else {
				renameDone = sourceFile.renameTo(destFile);
			}

			if (renameDone) {
				updateAfterRename(source, newName, destFile);
				model.setEnabled(true);
			} else {
				if (destFile.exists()) {
					model.addPath("File already exist.");
				} else {
					model.addPath("Rename file failed");
				}
			}
		}
		catch (Exception ex) {
			Logger.error(ex);
			model.addPath(ex.getMessage());
		}

		if (model.isEnabled()) {
			saveTree();
		}

		return model;
	}

	/**
	 * A node carrying 'C' is only renamed. Otherwise the first rename records an 'R' action with
	 * the old name, read before setName replaces it. Renaming back to that name removes the
	 * action, and further renames keep the first original name.
	 */
	private void updateAfterRename(FileNode source, String newName, File destFile) {
		if (!source.hasAction('C')) {
			FileAction action = source.getAction('R');
			if (action == null) {
				action = new FileAction('R');
				action.setOriginalName(source.getName());
				source.addAction(action);
			} else {
				if (newName.equals(action.getOriginalName())) {
					source.removeAction(action);
				}
			}
		}
		source.setName(newName);
		source.setLastModified(destFile.lastModified());
	}

	/**
	 * Refreshes one node and its descendants and saves the tree. Errors inside refreshNode are
	 * logged there and do not reach this result.
	 */
	public CheckoutRequest refreshSubtree(FileNode root, MessageHandler monitor) {
		CheckoutRequest model = new CheckoutRequest();

		if (!isEnabled()) {
			return model;
		}

		try {
			List paths = new ArrayList();

			refreshNode(root, monitor);

			if (paths.isEmpty()) {
				model.setEnabled(true);
			} else {
				model.setPaths((String[])paths.toArray(new String[paths.size()]));
			}
		}
		catch (Exception ex) {
			Logger.error(ex);
			model.addPath(ex.getMessage());
		}

		if (model.isEnabled()) {
			saveTree();
		}

		return model;
	}

	/**
	 * For a folder, the children are refreshed first. Then a missing folder is marked deleted, or
	 * an existing one is scanned for new entries. A missing file is marked deleted, and a file
	 * whose modification time differs from the stored one is updated from disk. Any exception is
	 * logged and swallowed, so a failing node does not stop the refresh of its siblings.
	 */
	private void refreshNode(FileNode current, MessageHandler monitor) {
		try {
			if (current.isDirectory()) {
				List existingChildren = new ArrayList();
				FileNode[] children = current.getChildren();
				if (children != null) {
					for (FileNode child : children) {
						refreshNode(child, monitor);
						existingChildren.add(( PlatformInfo.isWindows() ? child.getName().toLowerCase() : child.getName() ));
					}
				}

				String parentPath = current.getPath();
				File parent = new File(parentPath);
				if (!parent.exists()) {
					markDeleted(current);
				} else {
					refreshFiles(current, existingChildren, monitor);
				}
			} else {
				File file = new File(current.getPath());
				if (!file.exists()) {
					markDeleted(current);
				} else {
					// Only a changed timestamp leads to a new checksum, so an unchanged time skips
					// reading the file.
					if (file.lastModified() != current.getLastModified()) {
						updateFromDisk(current, file);
					}
				}
			}
		}
		catch (Exception ex) {
			Logger.error(ex);
		}
	}

	/**
	 * A 'U' action is added only when the checksum really changes, and it keeps the checksum from
	 * before the first change. For example, a node stored with A whose file now hashes to B gets
	 * U(A); if the file later hashes to A again, the action is removed. A node carrying 'C' only
	 * gets its checksum and time updated.
	 */
	private void updateFromDisk(FileNode current, File file) throws IOException {
		String newChecksum = Checksums.compute(file);
		if (!current.hasAction('C')) {
			FileAction action = current.getAction('U');
			if (action == null) {
				if (!newChecksum.equals(current.getChecksum())) {
					action = new FileAction('U');
					action.setOriginalChecksum(current.getChecksum());
					current.addAction(action);
				}
			} else {
				if (newChecksum.equals(action.getOriginalChecksum())) {
					current.removeAction(action);
				}
			}
		}
		current.setChecksum(newChecksum);
		current.setLastModified(file.lastModified());
	}

	/**
	 * A 'C' node is removed from the tree outright; any other node gets a 'D' action through
	 * setAction. Both cases set the timestamp to the current time.
	 */
	private void markDeleted(FileNode resource) {
		if (resource.hasAction('C')) {
			fileTree.removeFile(resource);
		} else {
			resource.setAction(new FileAction('D'));
		}
		resource.setLastModified(System.currentTimeMillis());
	}

	/**
	 * Lists only entries with no node yet (see ExcludingFilter), sorted with FileNameComparator.
	 * Each valid entry gets a new 'C' node and is refreshed at once, which recurses into new
	 * folders. Invalid names, and off Windows names that differ from a sibling only by case, are
	 * logged to the monitor and skipped.
	 */
	private void refreshFiles(Node2 current, Collection<String> existingChildren, MessageHandler monitor) throws IOException {
		String parentPath = current.getPath();
		File parent = new File(parentPath);
		File[] children = parent.listFiles(new ExcludingFilter(this, existingChildren));
		if (children != null) {
			Arrays.sort(children, new FileNameComparator());
			for (File file : children) {
				String fileName = file.getName();
				if (monitor != null) {
					monitor.handleMessage("" + fileName);
				}

				if (!isValidFileName(fileName)) {
					if (monitor != null) {
						monitor.logMessage(LanguageManager.getInstance().format("Refresh \"{0}\" failed. ", new String[] {
							fileName
						}) + " " + INVALID_NAME_MESSAGE);
					}
				} else {
					if (existsCaseConflict(parentPath, fileName)) {
						if (monitor != null) {
							monitor.logMessage(LanguageManager.getInstance().translate(
								"Error found, we do not support case sensitivity: "
							) + file.getAbsolutePath());
						}
					} else {
						FileNode child = createNode(current, file);
						refreshNode(child, monitor);
					}
				}
			}
		}
	}

	/**
	 * The new node is added to the repository with a 'C' action. Files get a checksum and folders
	 * do not, and the disk timestamp is stored for later change checks.
	 */
	private FileNode createNode(Node2 parent, File file) throws IOException {
		FileNode resource = new FileNode(file.isDirectory());

		fileTree.addFile(resource);
		resource.addAction(new FileAction('C'));

		resource.setName(file.getName());
		if (file.isFile()) {
			resource.setChecksum(Checksums.compute(file));
		}
		resource.setLastModified(file.lastModified());
		resource.setParent(parent);

		return resource;
	}

	/**
	 * Always false on Windows. Elsewhere it is true when some child has the same name ignoring
	 * case but not exactly, as with Readme.txt against readme.txt.
	 */
	private boolean existsCaseConflict(String parentPath, String fileName) {
		if (PlatformInfo.isWindows()) {
			return false;
		}
		File parent = new File(parentPath);
		File[] children = parent.listFiles();
		if (children != null && children.length > 0) {
			for (File child : children) {
				String childName = child.getName();
				if (!childName.equals(fileName) && fileName.equalsIgnoreCase(childName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Rejects null, empty, a leading or trailing space, a trailing dot and any INVALID_CHARS
	 * character; for example "a.txt" passes, while "a." and " a" fail.
	 */
	public static boolean isValidFileName(String name) {
		if (name == null || "".equals(name)) {
			return false;
		}
		if (name.startsWith(" ") || name.endsWith(" ")) {
			return false;
		}
		if (name.endsWith(".")) {
			return false;
		}

		for (int i = 0, n = INVALID_CHARS.length; i < n; i++) {
			if (name.indexOf(INVALID_CHARS[i]) != -1) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Persists the whole tree through the repository; the operations above call it only after a
	 * success.
	 */
	public void saveTree() {
		fileTree.save();
	}
}

/*
 * Builds a merged tree of local and remote files, then brings the local project into line with it.
 * mergeChanges pairs local nodes with remote records and file info by id into a TreeRoot, links
 * parents and prunes empty branches. updateProject walks the sorted tree items: it first applies
 * each chosen conflict resolution through a handler, then updates names, parents, deletions and
 * file contents. Content that is not already held as a temp file in the context is fetched in
 * size-bounded batches, and temp files are released before the repository is saved.
 */
package app.teamwork3;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.Checksums;
import app.host.HostException;
import app.bug.ConflictResolution;
import app.bug.FileInfo;
import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.FileRepository;
import app.bug.MergeContext;
import app.bug.TempFile;
import app.bug.TempFileSet;
import app.bug.TreeItem;
import app.bug.TreeRoot;
import app.bug.TreeView;
import teamwork.ui.ProgressHandle;

public class ProjectFileUpdater extends UpdateTaskBase {
	public void updateProject(MergeContext context, ProgressHandle handle) throws HostException {
		TreeItem[] nodes = context.getTreeItems();
		if (nodes != null && nodes.length > 0) {
			// sort nodes
			Arrays.sort(nodes, new FileOrderComparator(this, nodes));
			FileRepository fileRepository = context.getProjectRoot();
			boolean isOriginaltConflict = FileSyncManager.hasConflicts(nodes);
			boolean revert = false;
			FileSyncManager manager = new FileSyncManager(fileRepository, isOriginaltConflict);
			// first: solve all conflict resolution
			for (TreeItem node : nodes) {
				if (node.getConflictSolution() != null) {
					applyFileUpdate(node, context, manager);
					revert = true;
				}
			}
			// The first manager is committed only when at least one node carried a resolution.
			if (revert) {
				manager.commit();
			}
			// The second manager recomputes the conflict state after the resolutions have been
			// handled.
			manager = new FileSyncManager(fileRepository, FileSyncManager.hasConflicts(nodes));
			// second: update all remain files
			processFiles(nodes, manager, context, handle);
			// These three steps run only when processFiles returns normally; a HostException from
			// it skips them.
			manager.commit();
			releaseResources();
			fileRepository.save();
		}
	}

	/**
	 * Builds a handler from the resolution's state and the node's file type, which is 0 when the
	 * node has no source info. It then runs the handler against the context, the sync manager and
	 * the node, in that order. Nodes with no resolution, or with no matching handler, are left
	 * alone.
	 */
	private void applyFileUpdate(TreeItem treeItem, MergeContext context, FileSyncManager manager) {
		ConflictResolution res = treeItem.getConflictSolution();
		if (res != null) {
			int state = res.getState();
			FileInfo info = treeItem.getSource();
			int fileType = 0;
			if (info != null) {
				fileType = info.getFileType();
			}
			ActionHandler handler = HandlerFactory.getInstance().createHandler(fileType, state, treeItem);
			if (handler != null) {
				handler.handleNode(context);
				handler.handleEvent(manager);
				handler.process(treeItem);
			}
		}
	}

	/**
	 * Works in two phases. First it applies deletions, names and parents directly and collects the
	 * files whose content must change: new files, and files whose checksum differs. Then it
	 * gathers that content and writes it through the manager.
	 */
	private void processFiles(TreeItem[] nodes, FileSyncManager manager, MergeContext context, ProgressHandle handle) throws HostException {
		Map<FileRecord, FileNode> addedFiles = new HashMap<FileRecord, FileNode>();
		Map<FileRecord, FileNode> modifiedFiles = new HashMap<FileRecord, FileNode>();
		for (TreeItem item : nodes) {
			FileRecord fileNode = item.getRemoteVersion();
			if (fileNode != null) {
				// files whose content is fetched below get their revision there
				boolean updateRevisionLater = false;
				boolean isDeleted = fileNode.isDeleted();
				FileRepository fileRepository = context.getProjectRoot();
				FileNode node = item.getLocalVersion();
				// With no local node, one is created from the remote record under the parent
				// resolved from the merged path; a deleted remote record creates nothing.
				if (node == null) {// here is new file coming from server
					if (!isDeleted) {
						boolean isDirectory = fileNode.isDirectory();
						String fileName = fileNode.getName();
						node = new FileNode(isDirectory);
						node.setId(fileNode.getTwId());
						node.setName(fileName);
						String mergedPath = item.getMergedPath();
						node.setParent(fileRepository.resolve(mergedPath));
						fileRepository.addFile(node);
						File file = null;
						// Only regular files wait for content; directories are registered with the
						// manager at once, with a null file.
						if (!isDirectory) {
							addedFiles.put(fileNode, node);
							updateRevisionLater = true;
						} else {
							manager.addEntry(node, file);
						}
					}
				} else if (!node.hasAction('C')) {
					// check all updates
					if (isDeleted) {
						// A local node with action 'C' gets no update at all; otherwise a remote
						// deletion removes it from both the manager and the repository.
						manager.markDeleted(node);
						fileRepository.removeFile(node);
					} else if (!node.hasAction('D')) {
						// Unless the node has action 'R', the local name is replaced by the remote
						// one.
						if (!node.hasAction('R')) {
							node.setName(fileNode.getName());
						}
						// Unless the node has action 'M', the node is re-parented when its parent
						// id differs from the remote one; two nulls count as equal.
						if (!node.hasAction('M')) {
							if (!equalsNullSafe(node.getParentId(), fileNode.getParentTwId())) {
								String parentId = fileNode.getParentTwId();
								app.bug.Node2 parentNode = fileRepository.resolve(parentId);
								node.setParent(parentNode);
							}
						}
						// Unless the node has action 'U', a regular file whose checksum differs
						// from the remote checksum is queued for new content; directories are
						// never queued here.
						if (!node.hasAction('U')) {
							boolean isFile = !node.isDirectory();
							if (isFile) {
								if (!node.getChecksum().equals(fileNode.getChecksum())) {
									modifiedFiles.put(fileNode, node);
									updateRevisionLater = true;
								}
							}
						}
					}
				}
				// Each node not queued for content takes the remote revision now.
				if (!updateRevisionLater) {
					node.setCheckoutRevision(fileNode.getRevision());
				}
			}
		}
		// contentFile maps tw ids to files that hold content; records with no matching temp file
		// go to fileList to be downloaded.
		Map<String, File> contentFile = new HashMap<String, File>();
		List<FileRecord> fileList = new ArrayList<FileRecord>();
		for (FileRecord fileNode : addedFiles.keySet()) {
			File file = findLocalFile(fileNode, context);
			if (file == null) {
				fileList.add(fileNode);
			} else {
				contentFile.put(fileNode.getTwId(), file);
			}
		}
		for (FileRecord fileNode : modifiedFiles.keySet()) {
			File file = findLocalFile(fileNode, context);
			if (file == null) {
				fileList.add(fileNode);
			} else {
				contentFile.put(fileNode.getTwId(), file);
			}
		}
		// The progress maximum is in kilobytes, and each size is truncated on its own: files of
		// 3000 and 500 bytes add 2 and 0.
		int totalSize = 0;
		for (FileRecord fileRecord : fileList) {
			long fileSize = fileRecord.getSize();
			totalSize += fileSize / 1024;
		}
		if (handle != null) {
			handle.setMaximum(totalSize);
		}
		// Fetches all the remaining content in one call; the returned set is kept so
		// releaseResources can delete it later.
		TempFileSet tempSet = uploadBatches(context.getRepository(), context.getWorkingCopy(), fileList, handle);
        if (tempSet != null && tempSet.isSuccess()) {
			// Downloaded files are merged over the locally found ones, keyed by tw id.
			contentFile.putAll(tempSet.getFiles());
			for (Map.Entry<FileRecord, FileNode> entry : addedFiles.entrySet()) {
				FileRecord fileNode = entry.getKey();
				FileNode node = entry.getValue();
				File file = contentFile.get(fileNode.getTwId());
				manager.addEntry(node, file);
				try {
					// New files get a checksum computed from the fetched content; if that fails,
					// the error is logged and no checksum is set.
					String checksum = Checksums.calculate(file);
					node.setChecksum(checksum);
				} catch (Exception e) {
					app.util.Logger.logError(e);
				}
				node.setCheckoutRevision(fileNode.getRevision());
			}
			for (Map.Entry<FileRecord, FileNode> entry : modifiedFiles.entrySet()) {
				FileRecord fileNode = entry.getKey();
				FileNode node = entry.getValue();
				File file = contentFile.get(fileNode.getTwId());
				manager.replaceFile(node, file);
				// Replaced files take the checksum reported by the server, not one computed from
				// the file.
				node.setChecksum(fileNode.getChecksum());
				node.setCheckoutRevision(fileNode.getRevision());
			}
		} else {
			// A null or failed set aborts the update, using the set's own error text when there is
			// one.
			throw new HostException(tempSet == null ? "Get tw file content failed" : tempSet.getErrorMessage());
		}
	}

	/**
	 * Looks up a temp file in the context by tw id and revision joined with "@", so id "a1" at
	 * revision 7 is "a1@7"; returns null when the map or the entry is missing.
	 */
	private File findLocalFile(FileRecord fileNode, MergeContext context) {
		File contentFile = null;
		HashMap<String, TempFile> tempFileMap = context.getTempFiles();
		if (tempFileMap != null) {
			TempFile file = tempFileMap.get(fileNode.getTwId() + "@" + fileNode.getRevision());
			if (file != null) {
				contentFile = file.getFile();
			}
		}
		return contentFile;
	}

	/**
	 * Each local node is paired with the record and the info that share its id. Matched records
	 * are removed from the record map, so the records left over have no local counterpart.
	 */
	public void mergeChanges(FileNode[] localFiles, FileInfo[] filesInfo, FileRecord[] fileRecords, MergeContext mergeContext) {
		// build info and record map
		Map<String, FileInfo> infoMap = null;
		FileInfo[] fileInfos = filesInfo;
		if (fileInfos != null) {
			infoMap = new HashMap<String, FileInfo>();
			for (FileInfo info : fileInfos) {
				infoMap.put(info.getFileId(), info);
			}
		}
		// Both flags are taken before the loop removes any records.
		boolean nullInfo = infoMap == null || infoMap.isEmpty();
		Map<String, FileRecord> recordMap = super.toNameMap(fileRecords);
		boolean nullRecord = recordMap == null || recordMap.isEmpty();
		TreeRoot treeRoot = new TreeRoot(mergeContext.getProjectRoot());
		if (localFiles != null) {
			for (FileNode node : localFiles) {
				String fileId = node.getId();
				FileRecord record = null;
				if (!nullRecord) {
					record = recordMap.get(fileId);
					recordMap.remove(fileId);
				}
				FileInfo info = null;
				if (!nullInfo) {
					info = infoMap.get(fileId);
				}
				treeRoot.addNode(fileId, node, record, info);
			}
		}
		if (recordMap != null && !recordMap.isEmpty()) {
			// add remaining remote files that have no local counterpart
			for (FileRecord record : recordMap.values()) {
				// Remote-only records marked deleted are not added to the tree.
				if (!record.isDeleted()) {
					treeRoot.addNode(record.getTwId(), null, record, null);
				}
			}
		}
		// Parents are linked by merged path before pruning, so pruning sees the complete
		// hierarchy.
		super.applyChangeSet(treeRoot);
		pruneEmptyNodes(treeRoot);
		mergeContext.setTreeRoot(treeRoot);
	}

	/**
	 * Removes, depth first, every child that ends up empty, visiting children from last to first.
	 */
	private void pruneEmptyNodes(TreeView view) {
		TreeItem[] items = view.getChildren();
		if (items != null) {
			for (int i = items.length - 1; i >= 0; --i) {
				TreeItem item = items[i];
				if (isEmptyNode(item)) {
					view.removeChild(item);
				}
			}
		}
	}

	/**
	 * Prunes the node's own subtree first, so a folder whose children were all removed counts as
	 * childless. The node is kept if it has children, a local version with actions, a remote
	 * version with files, or source info.
	 */
	private boolean isEmptyNode(TreeItem node) {
		pruneEmptyNodes(node);
		if (node.hasChildren()) {
			return false;
		}
		if (node.getLocalVersion() != null && node.getLocalVersion().hasActions()) {
			return false;
		}
		if (node.getRemoteVersion() != null && node.getRemoteVersion().hasFiles()) {
			return false;
		}
		if (node.getSource() != null) {
			return false;
		}
		return true;
	}
}

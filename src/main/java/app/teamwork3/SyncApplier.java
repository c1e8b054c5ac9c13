/*
 * Applies remote file changes to a local project tree. buildSyncTree fills a TreeRoot from the
 * remote records and stores it in the merge context. applySync takes the context's tree items and
 * sorts them. For each item, it creates, deletes, renames, moves or downloads again the matching
 * FileNode, recording an action on that node. It then commits the file changes and saves the
 * project root.
 */
package app.teamwork3;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import app.bug.FileAction;
import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.FileRepository;
import app.bug.MergeContext;
import app.bug.TreeItem;
import app.bug.TreeRoot;
import app.host.HostException;
import app.util.Checksums;
import app.util.Logger;
import teamwork.ui.ProjectItem;

public class SyncApplier extends UpdateTaskBase {

  public void applySync(MergeContext context, ProjectItem projectItem) throws HostException {
    TreeItem[] items = context.getTreeItems();
    if(items != null && items.length > 0){
      // Items are sorted before any is applied, and commit runs only once every item has been
      // handled; the project root is saved last.
      Arrays.sort(items, new FileOrderComparator(this, items));
      FileSyncManager manager = new FileSyncManager(
              context.getProjectRoot(), FileSyncManager.hasConflicts(items));
      for(TreeItem item: items){
        applyItem(item, manager, context, projectItem);
      }
      manager.commit();
      releaseResources();
      context.getProjectRoot().save();
    }
  }

  private void applyItem(TreeItem item, FileSyncManager manager, MergeContext context,
                         ProjectItem projectItem) throws HostException {
    FileRecord rec = item.getRemoteVersion();
    if(rec != null) {
      boolean deleted = rec.isDeleted();
      FileRepository root = context.getProjectRoot();
      FileNode node = root.getFile(item.getPath());
      // A deleted remote record with no local node needs no work and is skipped.
      if(node == null) {
        if(!deleted){
          // New nodes take their parent from the merged path, while moves of existing nodes
          // resolve the remote parent id.
          node = new FileNode(rec.isDirectory());
          node.setId(rec.getTwId());
          node.setName(rec.getName());
          node.setParent(root.resolve(item.getMergedPath()));
          root.addFile(node);
          File rf = null;
          if(!rec.isDirectory()){
            rf = downloadFile(context.getRepository(), projectItem, rec);
            try {
              node.setChecksum(Checksums.checksumOf(rf));
            }
            catch (IOException e) {
              // If the checksum cannot be computed, the error is logged and the node and file are
              // still registered.
              Logger.logException(e);
            }
          }
          manager.addEntry(node, rf);
          node.addAction(new FileAction('C'));
        }
      }
      else {
        if(deleted){
          manager.markDeleted(node);
          node.addAction(new FileAction('D'));
        }
        else{
          // Name, parent and content are compared separately, so one record can add up to three
          // actions, for example 'R', then 'M', then 'U'.
          if(!equalsNullSafe(node.getName(), rec.getName())) {
            node.setName(rec.getName());
            node.addAction(new FileAction('R'));
          }
          if(!equalsNullSafe(node.getParentId(), rec.getParentTwId())) {
            node.setParent(root.resolve(rec.getParentTwId()));
            node.addAction(new FileAction('M'));
          }
          // Directories never download content; a file is downloaded again only when its stored
          // checksum differs from the remote one.
          if(!node.isDirectory() && !node.getChecksum().equals(rec.getChecksum())) {
            File rf = downloadFile(context.getRepository(), projectItem, rec);
            manager.replaceFile(node, rf);
            node.setChecksum(rec.getChecksum());
            node.addAction(new FileAction('U'));
          }
        }
      }
    }
  }

  /**
   * Builds the synchronization tree from the given remote files
   */
  public void buildSyncTree(FileRecord[] files, MergeContext context) {
    // Each record from the inherited name map becomes a node keyed by its remote id, and
    // applyChangeSet runs on the filled tree before it is stored in the context.
    Map<String,FileRecord> files2 = super.toNameMap(files);
    TreeRoot treeRoot = new TreeRoot(context.getProjectRoot());
    if(files2 != null && !files2.isEmpty()) {
      for (FileRecord record : files2.values()) {
        treeRoot.addNode(record.getTwId(), null, record, null);
      }
    }
    super.applyChangeSet(treeRoot);
    context.setTreeRoot(treeRoot);
  }

}

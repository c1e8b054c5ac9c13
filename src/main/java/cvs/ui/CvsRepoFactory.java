/*
 * Supplies the CVS repository tree, its module nodes and branch operations to the branch source
 * interface, delegating each repository call to the stored provider.
 */
package cvs.ui;

import app.lanralia.BranchSource2;
import app.cvs.CvsRoot;
import cvs.entry.FileEntry;
import app.cvs.provider.CvsProvider2;
import ui.midavex.CvsFolderNode;
import ui.midavex.RepositoryContext;
import ui.midavex.RevisionNode;

public class CvsRepoFactory implements BranchSource2 {
  private CvsProvider2 provider;

  public CvsRepoFactory(CvsProvider2 provider) {
    this.provider = provider;
  }

  public RepositoryContext getTree() {
    // The context must be of the tree provider type cast here, or this throws ClassCastException;
    // it is disabled before being returned.
    RepositoryContext context = provider.getTrunkContext();
    ((PerforceTreeProvider) context).setEnabled(false);
    return context;
  }

  public RepoNode[] getNodes() {
    return provider.getModules();
  }

  /**
   * Only a revision node with a non-blank revision gives an entry; its type is 1, the revision
   * becomes name13 and the parent path the directory.
   */
  public FileEntry getBranch(CvsFolderNode node) {
    if (node instanceof RevisionNode) {
      String display = ((RevisionNode) node).getRevision();
      if (display == null || display.trim().equals(""))
        return null;
      String fileName = node.getFileName();
      // drop the four-character file extension
      fileName = fileName.substring(0, fileName.length() - 4);
      String parentPath = node.getParentPath();
      CvsRoot root = ((RepoNode) node.getLocation()).getLocation();
      return new FileEntry(root, parentPath, fileName, display, 1);
    }
    return null;
  }

  public boolean canDelete(FileEntry entry) {
    // Deletion is offered only when the entry's name13 has non-whitespace text.
    if (entry.getName13() == null || entry.getName13().trim().equals("")) {
      return false;
    }
    return true;
  }

  public boolean deleteBranch(FileEntry entry) {
    return provider.moveBranchFiles(entry.getLocation(), entry.getDirectory(),
        entry.getProjectName(), entry.getName13());
  }
}

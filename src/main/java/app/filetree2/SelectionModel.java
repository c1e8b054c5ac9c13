/*
 * Tree selection model that skips selecting an already selected path. The Direct methods bypass
 * that check, and containsAllPaths tests membership by node identity.
 */
package app.filetree2;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

// Ignores requests to select a path that is already selected...
public class SelectionModel extends DefaultTreeSelectionModel {
  
  @Override
  public void setSelectionPath(TreePath path) {
    if (!isPathSelected(path))
      super.setSelectionPath(path);
  }
  
  protected void setSelectionPathDirect(TreePath path) {
    super.setSelectionPath(path);
  }
  
  protected void setSelectionPathsDirect(TreePath[] paths) {
    super.setSelectionPaths(paths);
  }
  
  /**
   * Only the last node of each path is compared, by reference. An empty paths array gives true
   * when a selection exists, and no selection always gives false.
   */
  protected boolean containsAllPaths(TreePath[] paths) {
    boolean success = true;
    TreePath[] sel = getSelectionPaths();
    if (sel != null) {
      for (int i = 0; i < paths.length && success; i++) {
        boolean ok = false;
        for (int j = 0; j < sel.length; j++) {
          if (paths[i].getLastPathComponent() == sel[j].getLastPathComponent())
            ok = true;
        }
        if (!ok)
          success = false;
      }
    } else {
      success = false;
    }
    return success;
  }
  
}

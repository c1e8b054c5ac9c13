/*
 * Runnable that puts back a saved tree selection together with its anchor and lead paths.
 */
package app.evneren;

import javax.swing.tree.TreePath;

class SelectionRestoreTask implements Runnable {

   final TreePath[] selection;
   final TreePath anchor;
   final TreePath lead;
   final ModelExplorerTree owner;

   SelectionRestoreTask(final ModelExplorerTree owner, final TreePath[] selection, final TreePath anchor, final TreePath lead) {
      this.owner = owner;
      this.selection = selection;
      this.anchor = anchor;
      this.lead = lead;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public void run() {
      // Anchor and lead are set after the selection paths, so the saved values are the ones left
      // in effect rather than any the selection call set.
      owner.setSelectionPaths(selection);
      owner.setAnchorSelectionPath(anchor);
      owner.setLeadSelectionPath(lead);
   }
}

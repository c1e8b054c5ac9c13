/*
 * Runnable that applies a tree selection together with its anchor and lead paths.
 */
package app.evneren;

import javax.swing.tree.TreePath;

class SelectionUpdateTask implements Runnable {

   final TreePath[] selection;
   final TreePath anchor;
   final TreePath lead;
   final ModelExplorerTree owner;

   SelectionUpdateTask(final ModelExplorerTree owner, final TreePath[] selection, final TreePath anchor, final TreePath lead) {
      this.owner = owner;
      this.selection = selection;
      this.anchor = anchor;
      this.lead = lead;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public void run() {
      // The selection is applied first and anchor and lead after it, so the given anchor and lead
      // are the ones left in effect.
      owner.setSelectionPaths(selection);
      owner.setAnchorSelectionPath(anchor);
      owner.setLeadSelectionPath(lead);
   }
}

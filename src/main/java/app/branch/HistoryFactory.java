/*
 * Picks the history dialog for a project from its VCS type code.
 */
package app.branch;

import teamwork.update.ProjectContext;
import app.vcs.model.RemoteItem;

public class HistoryFactory {
   private static HistoryFactory INSTANCE = new HistoryFactory();

   public static HistoryFactory getInstance() {
      return INSTANCE;
   }

   /**
    * Codes 0 to 4 map to ProjectTreeView and then the Subversion, CVS, Perforce and ClearCase
    * choosers in that order; any other code returns null, so callers must check the result.
    */
   public HistoryEntry createHistory(ProjectContext context, RemoteItem source) {
      HistoryEntry entry = null;
      int type = context.getProjectInfo().getVcsType();
      switch (type) {
         case 0:
            entry = new ProjectTreeView(context, source);
            break;
         case 1:
            entry = new FileChooser(context, source);
            break;
         case 2:
            entry = new BranchChooser(context, source);
            break;
         case 3:
            entry = new ComponentChooser(context, source);
            break;
         case 4:
            entry = new TagChooser(context, source);
            break;
      }
      return entry;
   }

}

/*
 * Runnable queued by GroupUngroupCommand that, when it runs on the Swing event thread, applies a
 * stored action character to the diagram manager returned by getCache.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;

class GroupUngroupTask implements Runnable {
   final GroupUngroupCommand owner;
   private char action;
   GroupUngroupTask(GroupUngroupCommand owner, char action) {
      this.owner = owner;
      this.action = action;
   }

   public void run() {
           DiagramManager diagramManager = AppContext.getInstance().getCache();
           // 'a' groups, 'b' ungroups
           switch (action) {
           case 'a':
              diagramManager.activeDiagramAlignLeft();
              break;
           case 'b':
              diagramManager.activeDiagramAlignRight();
              break;
           default:
              ;
           }
   }
}

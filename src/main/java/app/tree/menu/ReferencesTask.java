/*
 * Runnable that calls one show method on an EvneRenOps page, chosen by index: 0 all, 1 callers, 2
 * callees, 3 parents, 4 children. Any other index does nothing.
 */
package app.tree.menu;

import app.references.EvneRenOps;

final class ReferencesTask implements Runnable {

   final int index;
   final EvneRenOps target;

   ReferencesTask(int i, EvneRenOps t) {
      index = i;
      target = t;
   }

   public void run() {
      switch (index) {
      case 0:
         target.showAll();
         break;
      case 1:
         target.showCallers();
         break;
      case 2:
         target.showCallees();
         break;
      case 3:
         target.showParents();
         break;
      case 4:
         target.showChildren();
         break;
      }
   }
}

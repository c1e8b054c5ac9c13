/*
 * Collects actions in the order they are added and later applies them all to one context, running
 * column-definition deferred actions after every other action. A failing action is logged and
 * skipped, and the list is emptied afterward so the runner can collect a new batch.
 */
package app.action2;

import java.util.ArrayList;
import java.util.Iterator;

import app.context.Context;
import app.util.Logger;

public class ActionRunner {

   private ArrayList actions = new ArrayList();

   public ActionRunner() {
   }

   public void addAction(Action2 action) {
      actions.add(action);
   }

   /** The DDL parser's name for addAction. */
   public void applyAll(Action2 action) {
      // Same as addAction: the action is only queued here, not applied.
      addAction(action);
   }

   public void applyAll(Context context) {
      // column definition actions run after all others
      ArrayList deferred = new ArrayList();
      Iterator it = actions.iterator();
      while(it.hasNext()) {
         Action2 action = (Action2)it.next();
         // Only deferred actions in column-definition mode wait; other deferred actions run in
         // their queued place.
         if(action instanceof DeferredAction) {
            DeferredAction action3 = (DeferredAction)action;
            if(action3.isColumnDefMode()) {
               deferred.add(action3);
               continue;
            }
         }
         try {
            action.apply(context);
         } catch(Throwable t) {
            Logger.warn(t);
         }
      }
      
      it = deferred.iterator();
      while(it.hasNext()) {
         Action2 action = (Action2)it.next();
         try {
            action.apply(context);
         } catch(Throwable t) {
            Logger.warn(t);
         }
      }
      deferred.clear();
      actions.clear();
   }
}

/*
 * Adapts a Runnable to Mutex.Action so it can be passed to Mutex.EVENT.readAccess; run calls the
 * task and returns null.
 */
package app.windows;

import org.openide.util.Mutex;

class ReadAccessAction implements Mutex.Action {
    final Runnable task;
    final UiThreadRunner owner;

   ReadAccessAction(UiThreadRunner owner, Runnable r) {
       this.owner = owner;
       task = r;
   }

   public Object run() {
       task.run();
       return null;
   }
}

/*
 * Runnable that calls pasteSelection on the main frame, queued by ImportMsWordCommand for the
 * Swing event thread.
 */
package app.command;

import app.core2.AppContext;

class ImportMsWordTask implements Runnable {
   final ImportMsWordCommand owner;
   ImportMsWordTask(ImportMsWordCommand owner) {
      this.owner = owner;
   }

   public void run() {
           AppContext.getInstance().getFrame().pasteSelection();
   }
}

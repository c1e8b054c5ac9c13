/*
 * Runnable that hands the task to SvnClient.finishProcessAccess and waits for it to end. It then
 * sets done[0] for a thread watching that shared array.
 */
package app.svn3;

import app.exec.CompileTask;

class CommandRunner implements Runnable {
   final CompileTask command;
   final boolean[] done;
   final SvnClient svnClient;

   CommandRunner(SvnClient svnClient, CompileTask command, boolean[] done) {
      this.svnClient = svnClient;
      this.command = command;
      this.done = done;
   }

   public void run() {
      SvnClient.finishProcessAccess(this.svnClient, this.command);
      this.command.waitFor();
      this.done[0] = true;
   }
}

/*
 * Runs a CompileTask through the SvnClient, then releases it. Afterwards it sets canceled[0] to
 * true, a flag shared with its creator through the one-element array.
 */
package app.svn2;

import app.exec.CompileTask;

class ReleaseRunnable implements Runnable {
   final SvnClient client;
   final CompileTask release;
   final boolean canceled[];

   ReleaseRunnable(final SvnClient client,
            final CompileTask release,
            final boolean canceled[]) {
      this.client = client;
      this.release = release;
      this.canceled = canceled;
   }

   public void run() {
      client.executeTask(release);

      release.release();
      canceled[0] = true;
   }
}

/*
 * Starts the task through CvsClient.runSilently and blocks until it ends. It then sets done[0], so
 * code holding the same array can see that the process has finished.
 */
package app.cvs2;

class ProcessRunner implements Runnable {
  
  final app.exec.CompileTask process;
  final boolean[] done;
  final  CvsClient client;
  
  ProcessRunner( CvsClient client_, app.exec.CompileTask process_, boolean[] done_) {
    client = client_;
    process = process_;
    done = done_;
  }
  
  public void run() {
     CvsClient.runSilently( client, process );
    process.waitFor();
    done[ 0 ] = true;
  }
}

/*
 * Runs one script on a background thread started by SqlExecutor.runJava. It holds the shared
 * SqlExecutor.monitorLock, sends System.out and System.err to the task's stream, and runs the
 * script through BeanShellRunner on the owner view's connection. It then reports the elapsed time
 * and always restores the console streams and closes the stream.
 */
package app.exec;

import java.io.PrintStream;

import app.main.SqlRunner;
import app2.script.AttributeHandler;

class JavaRunTask
  implements Runnable
{
  final PrintStream stream;
  final String[] classPath;
  final String[] imports;
  final String script;
  final SqlExecutor owner;
  
  JavaRunTask(SqlExecutor owner, PrintStream stream, String[] classPath, String[] imports, String script)
  {
    this.owner = owner;
    
    this.stream = stream;
    this.classPath = classPath;
    this.imports = imports;
    this.script = script;
  }
  
  public void run() {
    // Both task classes lock this same static object, so only one of their scripts runs at a time,
    // and the global System.setOut calls cannot interleave.
    synchronized (SqlExecutor.monitorLock) {
      // Console output goes to the result stream while the script runs
      PrintStream oldOut = System.out;
      PrintStream oldErr = System.err;
      try
      {
        SqlRunner runner = new BeanShellRunner(this.owner.view.getConnection(true).getConnection());
        System.setOut(this.stream);
        System.setErr(this.stream);
        long start = System.currentTimeMillis();
        runner.execute(this.classPath, this.imports, this.script);
        long end = System.currentTimeMillis();
        long time = end - start;
        // A run strictly longer than 10000 ms is shown in whole seconds, for example 12500 ms as
        // "12 seconds"; exactly 10000 ms stays "10000 ms".
        String display = time > 10000L ? time / 1000L + " seconds" : time + " ms";
        this.stream.println();
        // Only script failures of this type are printed to the stream; other exceptions leave run
        // after the finally block has restored the streams.
        this.stream.println("*** Terminated, elapsed time: " + display + " ***"); } catch (AttributeHandler ex) {
        this.stream.println(ex.getMessage());
      } finally {
        System.setOut(oldOut);
        System.setErr(oldErr);
        // The task owns the stream it got from ResultOutput.getStream, so it closes it on every
        // path.
        this.stream.close();
      }
    }
  }
}

/*
 * Runs a PHP script through PhpRunner on its own thread. It holds the shared
 * SqlExecutor.monitorLock, prints the whole result followed by the elapsed time, prints the
 * message of any exception instead, and always closes the stream.
 */
package app.exec;

import java.io.PrintStream;

class PhpRunTask
  implements Runnable
{
  final String script;
  final String arg;
  final PrintStream stream;
  final SqlExecutor owner;
  
  PhpRunTask(SqlExecutor owner, String script, String arg, PrintStream stream)
  {
    this.owner = owner;
    
    this.script = script;
    this.arg = arg;
    this.stream = stream;
  }
  
  public void run() {
    synchronized (SqlExecutor.monitorLock) {
      try {
        PhpRunner runner = new PhpRunner();
        long start = System.currentTimeMillis();
        // arg carries the output directory that SqlExecutor.runPhp passes in.
        String result = runner.runScript(this.script, this.arg);
        long end = System.currentTimeMillis();
        long time = end - start;
        // For example 12500 ms is shown as "12 seconds", while 10000 ms stays in milliseconds.
        String display = time > 10000L ? time / 1000L + " seconds" : time + " ms";
        this.stream.println(result);
        this.stream.println("*** Terminated, elapsed time: " + display + " ***"); } catch (Exception ex) {
        this.stream.println(ex.getMessage());
      } finally {
        this.stream.close();
      }
    }
  }
}

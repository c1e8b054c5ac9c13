/*
 * Collects a child process's standard output and error as text. The constructor wraps both
 * streams; stopReading, called after the process ends, drains each stream to its end, storing
 * every line followed by "\n", then closes both readers, after which getOutput and getError return
 * the text.
 */
package ide.patcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.util.Logger;

public class ProcessStreamReader extends Thread {

  private Process process;
  private BufferedReader stdoutReader;
  private BufferedReader stderrReader;
  private StringBuffer stdoutBuffer = new StringBuffer();
  private StringBuffer stderrBuffer = new StringBuffer();

  private boolean running = true;
  private int     timeout = 50;

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }
  public int getTimeout() {
    return timeout;
  }

  public ProcessStreamReader (Process process) {
    this.process = process;
    stdoutReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
    stderrReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
  }

  private void readStream (BufferedReader reader, StringBuffer buffer)
    throws Exception
  {
    // readLine strips line terminators, so "\r\n" output is stored with a plain "\n".
    String str = reader.readLine();
    while (str != null) {
      buffer.append(str);
      buffer.append("\n");
      str = reader.readLine();
    }
  }

  public void stopReading() {
    running = false;
    try {
      // Standard output is read to its end before standard error is read; a read failure is logged
      // and what was collected so far is kept.
      readStream(stdoutReader,stdoutBuffer);
      readStream(stderrReader,stderrBuffer);
    }
    catch (Exception ex) {
      Logger.log(ex);
    }
    try {
      stdoutReader.close();
      stderrReader.close();
    }
    catch (IOException ex1) {
      Logger.logError(ex1);
    }
  }

  public String getOutput() {
    return stdoutBuffer.toString();
  }

  public String getError() {
    return stderrBuffer.toString();
  }

}

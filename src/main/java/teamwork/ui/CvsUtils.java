package teamwork.ui;

import java.io.File;
import java.io.IOException;

import app.config2.InstallPaths;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputCollector;
import app.util.Logger;
import app.util.PlatformInfo;

/**
 * A generic collection of utility methods for CVS support.
 */
public class CvsUtils
{
  /**
   * Returns the absolute path to CVS executable.
   */
  public static String findCvsExecutable() {
    String result = null;

    if (PlatformInfo.isWindows()) {
      File f = new File(InstallPaths.getInstallPath(), "cvs\\cvs.exe");

      try {
        result = f.getCanonicalPath();
      } catch (IOException e) {
        Logger.error(e);
        // Falls back to the absolute path when canonical resolution fails, so the caller still
        // receives a path.
        result = f.getAbsolutePath();
      }
    } else {
      CompileTask task = Compiler.getInstance().createTask();
      OutputCollector output = new OutputCollector();

      task.setOutput(output);
      task.setCommand("which cvs");
      task.execute();
      task.waitForCompletion();
      // Holds whatever the command printed, which can be empty when cvs is not on the path; the
      // collector ends each line with a separator, which is no part of the path.
      result = output.getOutput().trim();
    }
    return result;
  }

  /**
   * Returns a list of supported connection methods.
   */
  public static String[] getConnectionMethods() {
    return new String[] {"pserver", "ext", "ssh"};
  }
}

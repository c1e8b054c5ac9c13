package teamwork.ui;

import java.io.File;
import java.io.IOException;

import app.config.InstallPaths;
import app.exec.CommandOutput;
import app.exec.CompileTask;
import app.exec.Compiler;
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
      File f = new File(InstallPaths.windowsDir, "cvs\\cvs.exe");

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
      CommandOutput output = new CommandOutput();

      task.setOutput(output);
      task.setCommand("which cvs");
      task.execute();
      task.waitForCompletion();
      // Holds whatever the command printed, which can be empty when cvs is not on the path.
      result = output.getText();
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

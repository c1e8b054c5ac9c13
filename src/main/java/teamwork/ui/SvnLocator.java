/*
 * Finds the svn executable and names the standard Subversion folders. On Windows it points at the
 * bundled svn.exe under the application's Windows directory; elsewhere it runs the which command
 * and returns what that prints.
 */
package teamwork.ui;

import java.io.File;
import java.io.IOException;

import app.config.VpPaths;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputCollector;
import app.util.Logger;
import app.util.PlatformInfo;

public class SvnLocator
{
    public static final String TAGS_FOLDER = "tags";
    public static final String BRANCHES_FOLDER = "branches";
    public static final String TRUNK_FOLDER = "trunk";

    public static String findSvnPath()
    {
        if (PlatformInfo.isWindows())
        {
            File f = new File(VpPaths.vpWindowsDir, "svn\\bin\\svn.exe");
            try
            {
                // The canonical path resolves relative parts. If that fails, the error is logged
                // and the absolute path is returned instead; neither branch checks that the file
                // exists.
                return f.getCanonicalPath();
            }
            catch (IOException e)
            {
                Logger.error(e);
                return f.getAbsolutePath();
            }
        }
        else
        {
            CompileTask t = Compiler.getInstance().newTask();
            OutputCollector c = new OutputCollector();
            t.setOutput(c);
            t.setCommand("which svn");
            t.execute();
            // Blocks until the command ends, so the collector holds the complete output before it
            // is read.
            t.waitFor();
            // The collector ends each line with a separator, which is no part of the path.
            return c.getOutput().trim();
        }
    }
}

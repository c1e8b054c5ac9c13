package app.util3;

import java.io.File;
import java.io.IOException;

import app.util.Logger;
import app.util.PlatformInfo;
import app.settings2.OptionsRegistry;
import app.preferences.ProjectPathSettings;

/**
 * Use for expanding path of resources that contain path variables.
 */
public class PathVariables
{
    /**
     * Expand path for particular resource.
     *
     * @param path file path that contain path variables
     * @param file mode file that reference the resource.
     * @param fixForPlatform whether to fix the file path to match the current
     *           platform format (e.g, for Unix that uses SOLIDUS (forward slash) to separate file names).
     * @return The expanded file path.
     */
    public static String expandPath(String path, File file, boolean fixForPlatform)
    {
        // A null path is returned unchanged, before any option lookup.
        if (path == null) return path;
        
        if(fixForPlatform)
        {
            // normalize the file separators for the current platform
            if (PlatformInfo.isWindows() || PlatformInfo.isUnixLike())
            {
                path = path.replace('\\', '/');
            }
            else
            {
                path = path.replace('/', '\\');
            }
        }

        // Project names and paths are parallel arrays; index i of each describes the same
        // variable.
        ProjectPathSettings pathOptions = OptionsRegistry.getInstance().getUserPathOptions();
        String[] keys = pathOptions.getProjectNames();
        String[] pathValues = pathOptions.getProjectPaths();
        if (keys != null)
        {
            // The first matching key wins, so the order of the names decides between overlapping
            // prefixes.
            for (int i = 0; i < keys.length; i++)
            {
                if (path.startsWith("${" + keys[i] + "}"))
                {
                    // Drops the "${", the key and the "}", 3 characters plus the key; for key "A",
                    // "${A}/x" keeps "/x".
                    return resolveSpecialPath(pathValues[i], file) +
                            path.substring(keys[i].length() + 3);
                }
                else if (path.equals("${" + keys[i] + "}"))
                {
                    return resolveSpecialPath(pathValues[i], file);	
                }	
            }
        }
        return path;
    }
    
    /**
     * Only the %project_loc% and %project_files_loc% markers are resolved against the file's
     * folder; any other value is returned as is.
     */
    private static String resolveSpecialPath(String path, File file)
    {
        // Without a referencing file the markers cannot be resolved and stay in the path.
        if (file == null) return path;
        
        if ("%project_loc%".equals(path) || "%project_files_loc%".equals(path))
        {
            try
            {
                String nPath = file.getParentFile().getCanonicalPath();
                
                // remove the trailing backslash if it's a drive root
                if (nPath.length() == 3 && nPath.endsWith(":\\"))
                {
                    nPath = nPath.substring(0, 2);
                }
                
                if ("%project_files_loc%".equals(path))
                {
                    nPath += File.separator + "files";
                }
                
                return nPath;
            }
            catch (IOException e)
            {
                // On failure the error is logged and the unresolved marker is returned.
                Logger.logError(e);
            }
        }
        
        return path;
    }

}

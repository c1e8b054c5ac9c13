package teamwork.core;

import java.io.File;

import app.vcs.model.RemoteItem;
import model.support.FileHelper;
import teamwork.update.ProjectFiles;

/**
 * Tells whether a checked-out project file can be updated by this client: the compatibility level
 * written in the file must not be above the level the client reads.
 */
public class CompatibilityChecker {

    /**
     * @return the compatibility level of the project's local file, -1 when it holds none
     */
    public int inspect(ProjectFiles files, RemoteItem project) {
        String path = project == null ? null : project.getLocalPath();
        return path == null ? -1 : FileHelper.getCompatibilityLevel(new File(path));
    }

    /**
     * @param level the level of the file, -1 for none
     * @param supported the highest level the client reads
     */
    public boolean check(int level, int supported) {
        return level <= supported;
    }
}

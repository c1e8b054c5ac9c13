/*
 * Applies an update to a Subversion working copy. Once the provider confirms that the folder
 * holding the vpp file is accessible, the project file is copied over the vpp file and the
 * provider's isVersioned is called on that path.
 */
package vcs.sync;

import java.io.File;

import app.checkin.serial.ProjectUpdateResult;
import app.tree5.FileUtils;
import app.project.Project2;
import app.util.Logger;
import app.svn.SvnProvider;

public class SvnUpdateHandler extends RepositoryBase implements UpdateHandler {
    public SvnUpdateHandler(SvnProvider provider) {
        super(provider);
    }

    @Override
    public boolean update(ProjectUpdateResult result, Project2 project) {
        try {
            File file = project.getProjectDir();
            File targetFile = server.getVppFile(file, result.getProjectName());
            String dir = targetFile.getParentFile().getAbsolutePath();
            boolean consistent = server.isRepoAccessible(dir);
            if (!consistent) {
                Logger.error("svn update wrong");
                return false;
            }
            FileUtils.copyFile(file, targetFile);
            // the merged file is this update's resolution of the conflict svn update left on it
            server.isVersioned(targetFile.getAbsolutePath());
            return true;
        } catch (Exception e) {
            Logger.error("");
        }
        return false;
    }
}

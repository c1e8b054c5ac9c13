/*
 * Applies a confirmed update to a CVS working copy. It checks the vpp folder against the entry's
 * branch, copies the project file over the vpp file, then has CVS update that folder.
 */
package vcs.sync;

import java.io.File;

import app.checkin.serial.ProjectUpdateResult;
import cvs.entry.FileEntry;
import app.cvs.provider.CvsProvider2;
import app.tree5.FileUtils;
import app.project.Project2;
import app.util.Logger;

public class CvsUpdateHandler extends CvsHandlerBase implements UpdateHandler {
    private FileEntry settings;

    public CvsUpdateHandler(CvsProvider2 provider, FileEntry settings) {
        super(provider);
        this.settings = settings;
    }

    @Override
    public boolean update(ProjectUpdateResult result, Project2 project) {
        try {
            String branch = settings.getBranchName();
            File file = project.getProjectDir();
            File targetFile = environment.getVppFile(file, result.getProjectName());
            String dir = targetFile.getParentFile().getAbsolutePath();
            // A failed folder check returns false before the vpp file is overwritten.
            boolean consistent = environment.checkFolder(dir, branch);
            if (!consistent) {
                Logger.error("cvs update wrong");
                return false;
            }
            FileUtils.copyFile(file, targetFile);
            // A failure here returns false even though the copy above has already replaced the
            // local vpp file.
            try {
                environment.updateFolderContent(settings.getLocation(), settings.getDirectory(), targetFile);
            } catch (Exception e) {
                Logger.warn(e);
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.error("");
        }
        return false;
    }
}

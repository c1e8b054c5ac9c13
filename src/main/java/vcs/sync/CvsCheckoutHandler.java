/*
 * Applies an update through the Perforce-backed server of the base class. After checking that the
 * configured server and client path are mapped, it moves the vpp file there and copies the project
 * file over it.
 */
package vcs.sync;

import java.io.File;

import app.checkin.serial.ProjectUpdateResult;
import app.tree5.FileUtils;
import app.perforce.model.RevisionEntry;
import perforce.PerforceVcs;
import app.project.Project2;
import app.util.Logger;

public class CvsCheckoutHandler extends ProviderBase implements UpdateHandler {
    private final RevisionEntry config;

    public CvsCheckoutHandler(PerforceVcs vcs, RevisionEntry config) {
        super(vcs);
        this.config = config;
    }

    @Override
    public boolean update(ProjectUpdateResult result, Project2 project) {
        try {
            File file = project.getProjectDir();
            File targetFile = server.getVppFile(file, result.getProjectName());
            // Stops before touching any file when the mapping check fails.
            boolean consistent = server.isPathMapped(config.getServer(), config.getClientPath());
            if (!consistent) {
                Logger.error("cvs update wrong");
                return false;
            }
            server.moveFileTo(config.getServer(), targetFile.getAbsolutePath(), config.getClientPath(), targetFile.getParentFile().getAbsolutePath());
            FileUtils.copyFile(file, targetFile);
            return true;
        } catch (Exception e) {
            Logger.error("");
        }
        return false;
    }
}

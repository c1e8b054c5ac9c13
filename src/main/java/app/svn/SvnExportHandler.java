/*
 * Supplies per-version project files by exporting them from repoUrl into exportDir through the
 * SvnProvider. Each file is named from the prefix s, the letter v and the version, marked
 * deleteOnExit, and returned even when the export fails, after the failure is logged. Version
 * steps go forward through the repository log and backward by plain subtraction.
 */
package app.svn;

import java.io.File;

import app.svn.model.ProjectInfo;
import app.solsatia.VersionFileResolver;
import app.util.Logger;

class SvnExportHandler implements VersionFileResolver {

    final File exportDir;
    final String repoUrl;
    final String projectName;
    final ProjectInfo project;
    final SvnProvider manager;

    SvnExportHandler(SvnProvider provider, File dir, String url, String name, ProjectInfo projectInfo) {
        manager = provider;
        exportDir = dir;
        repoUrl = url;
        projectName = name;
        project = projectInfo;
    }

    /**
     * Example: s "Proj" and i 3 give Projv3.mmh in exportDir; l and names play no part.
     */
    public File getTempFile(String s, long l, int i, String[] names) {
        File file = new File(exportDir, s + "v" + i + ".mmh");
        file.deleteOnExit();
        if (!manager.exportMmh(file.getAbsolutePath(), repoUrl, projectName, i)) {
            Logger.logError("cannot export mmh , " + repoUrl);
        }
        return file;
    }

    public File getVersionFile(String s, long l, int i, String[] names) {
        File file = new File(exportDir, s + "v" + i + ".vpp");
        file.deleteOnExit();
        if (!manager.exportVpp(file.getAbsolutePath(), repoUrl, projectName, i)) {
            Logger.logError("cannot export vpp , " + repoUrl);
        }
        return file;
    }

    public String getProjectPath(String s, String[] names) {
        return project.getProjectName();
    }

    /**
     * The next version comes from the provider's log for repoUrl, while previousVersion just
     * subtracts one, so it can reach zero or below.
     */
    public int nextVersion(int i) {
        return manager.getLogVersion(repoUrl, i);
    }

    public int previousVersion(int i) {
        return i - 1;
    }

}

package app.project.settings;

import app.sync2.TeamworkManager;

/**
 * Writes implementation specific project information to file.
 */

public interface ProjectWriter {
    public boolean save(String branchFilePath, String pathBase, TeamworkManager manager);
}

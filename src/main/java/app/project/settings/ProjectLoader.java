package app.project.settings;

import app.model8.ModuleChange;
import app.sync2.TeamworkManager;

/**
 * Reads implementation specific project information from file.
 */
public interface ProjectLoader {
    public boolean open(String filePath, String pathBase, TeamworkManager man, ModuleChange options);
}

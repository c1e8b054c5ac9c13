package app.db;

import java.io.File;

import app.project.VersionInfo;
import app.project.VersionReader;

/**
 * The version history of a project file.
 */
public class ProjectHistory {

	/** The version of the project that the file holds; 0 when it holds none. */
	public static int getProjectVersion(File projectFile) {
		VersionInfo info = VersionReader.read(projectFile);
		return info == null ? 0 : info.getVersion();
	}
}

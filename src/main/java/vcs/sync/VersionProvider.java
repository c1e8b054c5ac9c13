package vcs.sync;

import app.checkin.serial.ProjectInfo;

/**
 * Yields a project file stream for a given version, or null when it cannot be exported.
 */
public interface VersionProvider {

	ProjectInfo getProjectForVersion(String relativePath, String projectName, int version, boolean trace);

	/**
	 * Whether the patched files not newer than the current project are dropped after a fetch; the
	 * providers answer no, their project files keep the version they were checked out at.
	 */
	default boolean isAsync() {
		return false;
	}

}

package vcs.sync;

import app.checkin.serial.ProjectInfo;

/**
 * Yields a project file stream for a given version, or null when it cannot be exported.
 */
public interface VersionProvider {

	ProjectInfo getProjectForVersion(String relativePath, String projectName, int version, boolean trace);

	/** Whether versions are fetched apart from the caller's thread; the providers fetch them in it. */
	default boolean isAsync() {
		return false;
	}

	/** Whether the patched files not newer than the current project are dropped after a fetch. */
	default boolean supportsVersionFilter() {
		return true;
	}

}

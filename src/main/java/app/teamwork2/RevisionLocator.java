package app.teamwork2;

import java.io.File;

import app.solsatia.VersionFileResolver;

/**
 * Gives a project comparison the files of a project's revisions: the modification history (mmh)
 * and the project file (vpp) of a revision, the project's name, and the revisions next to one.
 * The repository providers implement it over their own export; it is the VersionFileResolver that
 * ProjectBuilder compares with, for a project known to the provider (no id or time asked).
 */
public interface RevisionLocator extends VersionFileResolver {

	/** The modification history file of the revision; the array may carry a message back. */
	File resolveRevisionFile(int revision, String[] message);

	/** The project file of the revision. */
	File resolveFile(int revision, String[] message);

	String resolveName(String[] message);

	/** The newest existing revision at or before the given one. */
	int nextRevision(int revision);

	int previousRevision(int revision);

	default File getVersionFile(String projectId, long timestamp, int version, String[] errorMessage) {
		return resolveFile(version, errorMessage);
	}

	default String getProjectPath(String projectId, String[] errorMessage) {
		return resolveName(errorMessage);
	}

	default File getTempFile(String projectId, long timestamp, int version, String[] errorMessage) {
		return resolveRevisionFile(version, errorMessage);
	}

	default int nextVersion(int version) {
		return nextRevision(version);
	}

	default int previousVersion(int version) {
		return previousRevision(version);
	}
}

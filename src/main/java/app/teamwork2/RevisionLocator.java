package app.teamwork2;

import java.io.File;

/**
 * Gives a project comparison the files of a project's revisions: the modification history (mmh)
 * and the project file (vpp) of a revision, the project's name, and the revisions next to one.
 * The repository providers implement it over their own export.
 */
public interface RevisionLocator {

	/** The modification history file of the revision; the array may carry a message back. */
	File resolveRevisionFile(int revision, String[] message);

	/** The project file of the revision. */
	File resolveFile(int revision, String[] message);

	String resolveName(String[] message);

	/** The newest existing revision at or before the given one. */
	int nextRevision(int revision);

	int previousRevision(int revision);
}

package project.merge;

import java.util.Map;

import app.project.Project2;
import app.session.Session;
import app.model.ModelElement2;

/**
 * A strategy for merging the local and remote contents
 * of the file identified by <code>fname</code>.
 *
 */
public interface MergeStrategy
{
	/**
	 * Apply this contract for entries which correspond to
	 * editors loaded in the local versions of the file.
	 *
	 * @return The contents which should be placed into the
	 *   loaded editor.
	 * @param local The byte[] present in the loaded editor.
	 * @param remote The byte[] present in the remote file system.
	 */
	byte[] mergeLoaded(byte[] local, byte[] remote, String fname,
				 Map<String,ModelElement2> loadedEditors,
				 Session localSession);

	/**
	 * Apply this contract for an entry which exists in
	 * both the local and the latest file systems.
	 *
	 * @return The contents which should be stored in the
	 * latest file system.
	 * @param local The local contents of the entry.
	 * @param remote The contents stored in the "latest" project.
	 */
	byte[] merge(byte[] local, byte[] remote, String fname,
				 Map<String,ModelElement2> loadedEditors,
				 Session localSession,
				 Session latestSession, Project2 latestProject);
}

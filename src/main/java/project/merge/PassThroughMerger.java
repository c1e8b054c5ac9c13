package project.merge;

import java.util.Map;

import app.project.Project2;
import app.session.Session;
import app.model.ModelElement2;

/**
 * A merger strategy which always keeps the local version.
 *
 */
public
class PassThroughMerger
	implements MergeStrategy
{
	/**
	 * Keep the current version in the local file system.
	 */
	@Override
	public byte[] mergeLoaded(byte[] local, byte[] remote, String fname,
						Map<String, ModelElement2> loadedEditors,
						Session localSession)
	{ return local; }
		
	/**
	 * Keep the local version.
	 *
	 * @return <code>local</code>
	 */
	@Override
	public byte[] merge(byte[] local, byte[] remote, String fname,
						Map<String, ModelElement2> loadedEditors,
						Session localSession,
						Session latestSession,
						Project2 latestProject)
	{ return local; }
}

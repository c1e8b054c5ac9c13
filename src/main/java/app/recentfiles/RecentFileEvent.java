/*
 * Immutable event carrying the RecentFiles that changed and the path just placed first in its
 * list.
 */
package app.recentfiles;

public class RecentFileEvent
{
	private final RecentFiles source;
	private final String path;

	public RecentFileEvent(RecentFiles source, String newFile)
	{
		this.source = source;
		this.path = newFile;
	}

	public RecentFiles getSource()
	{
		return source;
	}

	public String getPath()
	{
		return path;
	}

}

/*
 * Most-recently-used list of document paths, capped at maxCount. It is fed by frame selection
 * events from ModelState through RecentFilesListener, and each addition is announced through a
 * RecentFileNotifier. load reads a project file at the preferences path and replays its entries
 * through addPath, oldest first. save writes the list back as File children, each holding a path
 * string. Between those calls the list lives only in memory.
 */
package app.recentfiles;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.util.FileUtil2;
import app.util.Preferences;
import app.state.ModelState;
import app.util.Logger;

public class RecentFiles
{
	private static final String FILE_KEY = "File";
	private static final String PATH_KEY = "path";
	private static final String DEFAULT_KEY = "RecentOpenFiles";
	private int maxCount = 10;
	private final ModelState manager;
	private List paths = new ArrayList();
	private RecentFileNotifier notifier;

	public RecentFiles(ModelState am)
	{
		manager = am;
		notifier = new RecentFileNotifier(this);
		subscribe();
	}

	public int getMaxCount()
	{
		return maxCount;
	}

	private void subscribe()
	{
		manager.addListener(new RecentFilesListener(this));
	}

	void addPath(String path)
	{
		// A document not saved yet has no file to list.
		if(path == null)
			return;

		// Removing an existing copy first keeps each path once; re-adding "a" to [b, a] yields [a,
		// b].
		if(paths.contains(path))
			paths.remove(path);

		paths.add(0,path);

		int count;
		// Trims from the tail, dropping the oldest entries until at most maxCount remain; an 11th
		// distinct path pushes the 10th one out.
		while((count=paths.size())>maxCount)
		{
			paths.remove(count-1);
		}

		// Listeners are told even when the path was already first and the order did not change.
		notifier.fire(path);
	}

	public void addListener(RecentFileListener listener)
	{
		notifier.addListener(listener);
	}

	public void removeListener(RecentFileListener listener)
	{
		notifier.removeListener(listener);
	}

	public void save()
	{
		String recent_open_files = Preferences.getInstance().getPath("RecentOpenFilesPath");
		ProjectFile project = new ProjectFile();
		PersistenceNode root = project.createProject(DEFAULT_KEY,false);

		// Also bounded by maxCount, although addPath already keeps the list within that size.
		for(int i=0,count=paths.size(); i < count && i<maxCount; ++i)
		{
			String path = (String)paths.get(i);
			PersistenceNode node = root.getChild(FILE_KEY);
			node.setString(PATH_KEY,path);
		}

		project.save(recent_open_files);
		project.close();
	}

	public void load()
	{
		String recent_open_files = Preferences.getInstance().getPath("RecentOpenFilesPath");
		// A missing file logs a warning and leaves the in-memory list as it was.
		if(!FileUtil2.exists(recent_open_files))
		{
			Logger.warn("no recent_open_files");
			return;
		}

		ProjectFile project = new ProjectFile();

		try
		{
			PersistenceNode root = project.openFile(recent_open_files);
			// This local list of child nodes shadows the paths field inside the try block.
			List paths = root.getChildList();
			// Oldest entries first, so the most recent one ends up at the top.
			for(int i=paths.size()-1; i >= 0; --i)
			{
				PersistenceNode file = (PersistenceNode)paths.get(i);
				// Each entry passes through addPath, so duplicates collapse, the cap applies and
				// listeners fire once per entry. Entries already in memory are merged rather than
				// replaced.
				addPath(file.getString(PATH_KEY));
			}
		}
		catch(FileNotFoundException e)
		{
			Logger.error(e);
		}

		project.close();
	}
}

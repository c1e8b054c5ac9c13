/*
 * Carries a checkout setting made of an enabled flag, a list of paths and a root FileNode. Paths
 * live in a growable list, so setPaths copies the given array and addPath can append afterwards.
 */
package app.bug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckoutRequest
{
	private boolean enabled;
	private List<String> paths;
	private FileNode root;
	
	public boolean isEnabled()
	{
		return enabled;
	}
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	public String[] getPaths()
	{
		// Returns a new array, so changes to it do not reach the stored list; null until paths are
		// set or added.
		return paths == null ? null : paths.toArray(new String[paths.size()]);
	}
	public void setPaths(String[] paths)
	{
		// Copying into an ArrayList keeps addPath working, since a list from Arrays.asList cannot
		// grow.
		this.paths = new ArrayList<String>(Arrays.asList(paths));
	}
	public void addPath(String path)
	{
		if(this.paths == null)
		{
			this.paths = new ArrayList<String>();
		}
		this.paths.add(path);
	}
	public FileNode getRoot()
	{
		return root;
	}
	public void setRoot(FileNode root)
	{
		this.root = root;
	}
}

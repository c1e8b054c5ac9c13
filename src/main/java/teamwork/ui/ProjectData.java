/*
 * Holds one project's descriptive state as plain mutable properties, with no checks in the
 * setters. Two accessors add behaviour: the display label falls back to the name when no label is
 * set, and ownership is decided by comparing this project's path with a record's name.
 */
package teamwork.ui;

import app.diagram.FileEntry;

public class ProjectData
{
    private long timestamp = 0l;
    private boolean checkedOut = false;
    private boolean dirty = false;
    private String name = null;
    private String path = null;
    private String url = null;
    private String description = null;
    private int count = 0;
    private FileEntry[] files = null;
    private String label;
    private boolean locked = false;
    
    public boolean isLocked()
    {
        return locked;
    }
    
    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public long getTimestamp()
    {
        return timestamp;
    }
    
    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setPath(String path)
    {
        this.path = path;
    }
    
    public String getPath()
    {
        return path;
    }

    public String getDescription()
    {
        return description;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    public int getCount()
    {
        return count;
    }
    
    public void setCount(int count)
    {
        this.count = count;
    }
    
    public String getUrl()
    {
        return url;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    public boolean isCheckedOut()
    {
        return checkedOut;
    }
    
    public void setCheckedOut(boolean checkedOut)
    {
        this.checkedOut = checkedOut;
    }
    
    public FileEntry[] getFiles()
    {
        return files;
    }
    
    public void setFiles(FileEntry[] files)
    {
        this.files = files;
    }
    
    @Override
    public String toString()
    {
        // May return null, since the name starts unset.
        return getName();
    }
    
    public boolean isOwnedBy(ProjectRecord p)
    {
        // False when either side is null. Otherwise it is an exact, case-sensitive match of path
        // against p.getName(): a path "a/b" owns a record named "a/b" but not one named "a/B".
        return p != null && path != null && path.equals(p.getName());
    }

	public String getLabel()
	{
		if (label == null)
		{
			return getName();
		}
		return label;
	}

	public void setLabel(String label)
	{
		// A blank label such as "  " is stored as null, so getLabel then falls back to the name
		// instead of showing whitespace.
		if (label != null && label.trim().equals(""))
		{
			label = null;
		}
		this.label = label;
	}

}

package app.checkout;

import app.checkin.serial.RevisionItem2;
import app.diagram.FileEntry;

/**
 * Value object for the status of a project.
 */
public class ProjectStatus 
{
	/**
	 * Plain value holder. Fields stay at their defaults until set; the name is null and
	 * lastModified is 0 until assigned.
	 */
	private long lastModified = 0;
	private boolean checkedOut = false;
	private boolean modified = false;
	private String projectName = null;
	private String projectId = null;
	private String filePath = null;
	private String serverPath = null;
	private int revision = 0;
	private FileEntry[] files = null;
	private String displayName;
    private boolean locked = false;

    public boolean isLocked()
    {
        return locked;
    }


    public void setLocked(boolean value)
    {
        this.locked = value;
    }

    
	public long getLastModified()
	{
		return lastModified;
	}
	
	public void setLastModified(long lastModified)
	{
		this.lastModified = lastModified;
	}
	
	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}
	
	public String getProjectName() 
	{
		return projectName;
	}
	
	public void setProjectId(String projectId)
	{
		this.projectId = projectId;
	}
	
	public String getProjectId()
	{
		return this.projectId;
	}

	public String getServerPath()
	{
		return serverPath;
	}

	public void setServerPath(String serverPath)
	{
		this.serverPath = serverPath;
	}

	public int getRevision()
	{
		return revision;
	}
	
	public void setRevision(int revision)
	{
		this.revision = revision;
	}
	
	public String getFilePath() 
	{
		return filePath;
	}
	
	public void setFilePath(String filePath) 
	{
		this.filePath = filePath;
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
	
	/**
	 * Returns the result of getProjectName().
	 * @return		The project name.
	 */
	@Override
	public String toString() 
	{
		// Can return null when no project name has been set.
		return getProjectName();
	}
	
	/**
	 * Returns a flag telling whether the value of an item corresponds to this item.
	 * @param item		The item to check for.
	 * @return			A flag telling whether the specified item has the same value
	 * 							as the item.
	 */
	public boolean matches(RevisionItem2 item)
	{
		boolean t = false;
		// Matching is by project ID only; a null ID on either side never matches.
		if (item != null && projectId != null && projectId.equals(item.getProjectId())) {
			t = true;
		}
		return t;
	}

	public String getDisplayName()
	{
		// Falls back to the project name when no display name is set.
		if (this.displayName == null) {
			return getProjectName();
		}
		return this.displayName;
	}

	/** The name set for the project beside its own name; null when none is set. */
	public String getDescription()
	{
		return this.displayName;
	}

	public void setDisplayName(String displayName)
	{
		// Blank or whitespace-only names are stored as null so getDisplayName falls back to the
		// project name.
		if (displayName != null && displayName.trim().equals(""))
		{
			displayName = null;
		}
		this.displayName = displayName;
	}

	/** Whether the entry has no changes that still wait to be stored. */
	public boolean isSaved()
	{
		return !modified;
	}

}

package project.model;

import java.util.Vector;

import app.util.Logger;

public class ProjectSettings 
{
	private boolean readOnly;
	private boolean dirty;
	private boolean valid;
	private boolean locked;
	private Vector<FileSet> items;
	
	/**
	 * Marks the project file as missing; isReadOnly answers it.
	 */
	public void setValid(boolean v)
	{
		readOnly = v;
	}
	/**
	 * Answers the read-only flag.
	 */
	public boolean isReadOnly()
	{
		return readOnly;
	}
	/**
	 * Sets the dirty flag; set when the project file could not be read.
	 */
	public void setDirty(boolean v)
	{
		dirty = v;
	}
	/**
	 * Answers the dirty flag.
	 */
	public boolean isDirty()
	{
		return dirty;
	}
	/**
	 * Sets the valid flag; set when the project content could not be parsed.
	 */
	public void setValidFlag(boolean v)
	{
		valid = v;
	}
	/**
	 * Answers the valid flag.
	 */
	public boolean isValid()
	{
		return valid;
	}
	/**
	 * Sets the locked flag.
	 */
	public void setLocked(boolean v)
	{
		Logger.trace();
		locked = v;
	}
	/**
	 * Answers the locked flag.
	 */
	public boolean isLocked()
	{
		return locked;
	}
	/**
	 * Adds the specified FileSet to the list, unless it is already present.
	 * @param fileSet
	 * @return true if added, otherwise false
	 */
	public boolean addItem(FileSet fileSet)
	{
		// The vector is created on the first call, and that first call always adds.
		boolean rc = false;
		if (items == null)
		{
			items = new Vector<FileSet>();
		}
		else
		{
			rc = items.contains(fileSet);
		}
		if (!rc)
		{
			// Duplicates are detected with equals on the FileSet.
			rc = items.add(fileSet);			
		}
		else
		{
			rc = false;
		}
		return rc;
	}
	/**
	 * Answers all the items in list managed by this model.
	 */
	public FileSet[] getItems()
	{
		FileSet[] array = null;
		if (items != null)
		{
			// Answers null, not an empty array, until something has been added or after
			// clearItems.
			array = items.toArray(new FileSet[items.size()]);
		}
		return array;
	}
	public void clearItems()
	{
		items = null;
	}

}

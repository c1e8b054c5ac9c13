package diagram.resource;

import java.io.File;

import app.core.SourceFile;

/**
 * Class that represents some file based item.
 */
public abstract class BaseFileItem
{
	/**
	 * The name of this item.
	 */
	private String name;
	/**
	 * The data source for this item.
	 */
	private SourceFile location;
	
	/**
	 * Constructs a new BaseFileItem using the given name and SourceFile.
	 * 
	 * @param name the name
	 * @param location the source file
	 */
	public BaseFileItem(String name, SourceFile location)
	{
		setName(name);
		setLocation(location);
	}
	
	/**
	 * Sets the name of this item.
	 * 
	 * @param name the name
	 */
	protected void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Gets the name of this item.
	 * 
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Sets the SourceFile data source.
	 * 
	 * @param location the SourceFile data source
	 */
	protected void setLocation(SourceFile location)
	{
		this.location = location;
	}
	
	/**
	 * Gets the SourceFile data source.
	 * 
	 * @return the SourceFile data source
	 */
	public SourceFile getLocation()
	{
		return location;
	}
	
	/**
	 * Gets a reference to a java.io.File.
	 * 
	 * @return the java.io.File
	 */
	public File toFile()
	{
		// Requires a non-null location; a null location throws NullPointerException here.
		return new File(getLocation().getPath());
	}
}

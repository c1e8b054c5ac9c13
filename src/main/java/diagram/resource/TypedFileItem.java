package diagram.resource;

import app.core.SourceFile;

/**
 * Class used to describe a source file.
 *
 */
public class TypedFileItem extends BaseFileItem
{
	/**
	 * Constant for a primary type.
	 */
	public final static int TYPE_PRIMARY = 0;
	/**
	 * Constant for a secondary type.
	 */
	public final static int TYPE_SECONDARY = 1;

	/**
	 * Constructs a new TypedFileItem using the given name and SourceFile.
	 * 
	 * @param name the name
	 * @param location the source file
	 */
	public TypedFileItem(String name, SourceFile location)
	{
		super(name, location);
	}

	/**
	 * The type.
	 */
	private int type = TYPE_PRIMARY;

	/**
	 * Gets the type associated with this file. (primary|secondary)
	 * 
	 * @return the type associated with this file. (primary|secondary)
	 */
	public int getType()
	{
		return this.type;
	}

	/**
	 * Sets the type associated with this file. (primary|secondary)
	 * 
	 * @param type the type associated with this file. (primary|secondary)
	 */
	public void setType(int type)
	{
		this.type = type;
	}
}

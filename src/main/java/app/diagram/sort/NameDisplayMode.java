package app.diagram.sort;

/**
 * Identifies ways to display names
 * 
 */
public enum NameDisplayMode
{
	/**
	 * Displays type and name
	 */
	TypeAndName(0), 
	/**
	 * Displays a heading with type and name
	 */
	HeadingTypeAndName(2),
	/**
	 * Only displays Name
	 */
	NameOnly(1);
	
	/**
	 * The numeric value is independent of declaration order, so HeadingTypeAndName is 2 even
	 * though it is declared before NameOnly (1). Compare by value, not by ordinal().
	 */
	public final int value;
	
	NameDisplayMode(int mode)
	{
		this.value = mode;
	}
}

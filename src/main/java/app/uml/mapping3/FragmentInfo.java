package app.uml.mapping3;

/**
 * Combined fragment shape with its offset and fixed height
 */
class FragmentInfo
{
	/**
	 * Offset from the running y position, added after the operands.
	 */
	public final UmlElementMapper shape;
	public final int y;
	/**
	 * Not above zero means the height follows the operands.
	 */
	public final int height; // fixed height
	
	public FragmentInfo (UmlElementMapper shape, int y, int height)
	{
		this.shape = shape;
		this.y = y;
		this.height = height;
	}
}

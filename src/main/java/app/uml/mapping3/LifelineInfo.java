package app.uml.mapping3;

/**
 * Lifeline shape with its width and height
 */
class LifelineInfo
{
	public final UmlElementMapper shape;
	/**
	 * Right edge, width plus x, used to place the next lifeline.
	 */
	public final int width;
	public final int height;
	
	public LifelineInfo (UmlElementMapper shape, int width, int height)
	{
		this.shape = shape;
		this.width = width;
		this.height = height;
	}
}

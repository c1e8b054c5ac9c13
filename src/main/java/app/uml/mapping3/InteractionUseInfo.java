package app.uml.mapping3;

/**
 * Interaction usage (sequence reference) shape with its offset and height
 */
public class InteractionUseInfo
{
	/**
	 * Height plus offset is how far the running y advances past the reference.
	 */
	public final UmlElementMapper shape;
	public final int y;
	public final int height;
	
	public InteractionUseInfo (UmlElementMapper shape, int y, int height)
	{
		this.shape = shape;
		this.y = y;
		this.height = height;
	}
}

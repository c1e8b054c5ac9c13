package app.geometry;

/**
 * The stroke of a diagram shape's line, as the diagram serialiser saves it: its stroke type tells
 * which kind it is read back as (0 plain, 1 wave, 2 with a clear inner band).
 */
public abstract class CommentsRenderer extends app.style.LineStyleElement
{
	public static final int PLAIN = 0;
	public static final int WAVE = 1;
	public static final int INNER_WIDTH = 2;
}

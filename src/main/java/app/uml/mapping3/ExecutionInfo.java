/*
 * Holds an execution shape mapper with its vertical offset and height, fixed at construction.
 */
package app.uml.mapping3;

class ExecutionInfo
{
	public final UmlElementMapper shape;
	public final int y;
	public final int height;
	
	public ExecutionInfo (UmlElementMapper shape, int y, int height)
	{
		this.shape = shape;
		this.y = y;
		this.height = height;
	}
}

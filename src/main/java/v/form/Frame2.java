package v.form;

/**
 * Widget of a table shape, whose rows are its child shapes.
 */
public class Frame2 
extends Widget 
{
	public Frame2(Names keys) 
	{
		super(keys);
	}

	/** The rows: a copy of the child shapes, or null when there are none. */
	public app.diagram6.ShapeList getShapeList()
	{
		return copyChildren();
	}
}

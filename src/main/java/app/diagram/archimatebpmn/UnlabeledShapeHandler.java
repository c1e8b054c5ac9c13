package app.diagram.archimatebpmn;

/**
 * Handler for a shape whose text is no label of its own: its sub-shapes are read as children
 * (none is taken as a feature) and it needs no text.
 */
public class UnlabeledShapeHandler extends BaseShapeHandler
{
	protected String[] getNameKeys()
	{
		return null;
	}

	protected boolean isRequired()
	{
		return false;
	}
}

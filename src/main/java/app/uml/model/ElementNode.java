package app.uml.model;

import app.codesync.CodeElementHolder;
import app.names.Grid;

/**
 * Its initialization hook is a no-op; ModelFactory creates it for import elements.
 */
public class ElementNode extends Grid
{

	public ElementNode(CodeElementHolder parentHolder)
	{
		super(parentHolder);

	}

	@Override
	public void initialize()
	{
	}

}

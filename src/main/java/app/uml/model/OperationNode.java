package app.uml.model;

import app.codesync.CodeElementHolder;
import app.names.Canvas2;

/**
 * Its initialization hook is a no-op; ModelFactory creates it for package elements.
 */
public class OperationNode extends Canvas2
{

	public OperationNode(CodeElementHolder parentHolder)
	{
		super(parentHolder);

	}

	@Override
	public void initialize()
	{
	}

}

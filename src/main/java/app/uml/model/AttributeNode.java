package app.uml.model;

import app.codesync.CodeElementHolder;
import app.names.Button2;

/**
 * Its initialization hook is a no-op; the node keeps what its holder gave it.
 */
public class AttributeNode extends Button2
{

	public AttributeNode(CodeElementHolder parentHolder)
	{
		super(parentHolder);
	}

	@Override
	public void initialize()
	{
	}


}

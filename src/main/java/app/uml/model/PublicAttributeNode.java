package app.uml.model;

import app.codesync.CodeElementHolder;
import app.names.Editor2;

/**
 * Its initialization hook is a no-op; ModelFactory creates it for enum constants.
 */
public class PublicAttributeNode extends Editor2
{

	public PublicAttributeNode(CodeElementHolder parentHolder)
	{
		super(parentHolder);

	}

	@Override
	public void initialize()
	{
	}

}

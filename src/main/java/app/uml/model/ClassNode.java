package app.uml.model;

import app.codesync.CodeElementHolder;
import app.names.Base;

/**
 * Its initialization hook is a no-op; the constructor is protected, so ModelFactory creates it.
 */
public class ClassNode extends Base
{
	protected ClassNode(CodeElementHolder parentHolder)
	{
		super(parentHolder);
	}


	@Override
	public void prepare()
	{
	}

}

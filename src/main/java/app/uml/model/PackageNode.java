package app.uml.model;

import app.codesync.CodeElementHolder;
import app.names.Dialog2;
import app.util.Logger;

/**
 * Root namespace node. It logs each time one is created; its initialization hook is a no-op.
 */
public class PackageNode extends Dialog2
{

	protected PackageNode(CodeElementHolder parentHolder)
	{
		super(parentHolder);
		Logger.log();
	}

	@Override
	public void initialize()
	{
	}
}

/*
 * ModelFactory creates it through the package-private constructor; its initialize hook does
 * nothing.
 */
package app.uml.model;

import app.codesync.CodeElementHolder;
import app.names.Hud;

public class RootNode extends Hud
{

	RootNode(CodeElementHolder parentHolder)
	{
		super(parentHolder);

	}

	@Override
	public void initialize()
	{
	}

}

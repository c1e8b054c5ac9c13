/*
 * A LoopNode built with the name ActionTypeReturn and no other behaviour.
 */
package app.uml.mapping2;

import app.mapping2.LoopNode;

public class ActionTypeReturnMapper extends LoopNode
{
	public ActionTypeReturnMapper()
	{
		super("ActionTypeReturn");
	}
}

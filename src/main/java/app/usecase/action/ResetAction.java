/*
 * Action that empties its element's node collection, and does nothing when no element is set.
 */
package app.usecase.action;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class ResetAction extends ModelElementAction
{
	
	public ResetAction()
	{
		super();
	}
	
	public ResetAction(ModelElement2 element)
	{
		super(element);
	}

	
	@Override
	public void perform()
	{
		ModelElement2 me = getElement();
		
		if (me != null)
		{
			me.getNodes().clear();
		}
	}
	
}

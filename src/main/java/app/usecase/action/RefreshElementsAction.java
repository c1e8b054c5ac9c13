/*
 * Action that calls refresh on each diagram node of its element, in index order.
 */
package app.usecase.action;

import app.collections.DiagramNodeCollection;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class RefreshElementsAction extends ModelElementAction
{
	
	public RefreshElementsAction()
	{
		super();
	}
	
	public RefreshElementsAction(ModelElement2 element)
	{
		super(element);
	}

	
	@Override
	public void perform()
	{
		ModelElement2 me = getElement();
		
		DiagramNodeCollection nodes = me.getNodes();
		// The size is read once, so nodes added during a refresh are not visited.
		int n = nodes.size();
		
		for (int i = 0; i < n; i ++)
		{
			nodes.getNode(i).refresh();
		}
	}
	
}

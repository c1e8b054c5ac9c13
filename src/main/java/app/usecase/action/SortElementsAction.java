/*
 * Action that reorders its element's diagram nodes by ClassPriorityComparator, so nodes of
 * low-priority classes come first, and nodes of unregistered classes, counted as 0, come before
 * every registered one.
 */
package app.usecase.action;

import java.util.Comparator;

import app.collections.DiagramNodeCollection;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class SortElementsAction extends ModelElementAction
{
	
	public SortElementsAction()
	{
		super();
	}
	
	public SortElementsAction(ModelElement2 element)
	{
		super(element);
	}

	
	@Override
	public void perform()
	{
		ModelElement2 me = getElement();
		
		DiagramNodeCollection nodes = me.getNodes();
		
		// A new comparator is made on each perform, rebuilding its priority table every time.
		Comparator c = new ClassPriorityComparator();
		
		int n = nodes.size();
		
		Class clazz = null;
		String className = null;
		
		for (int i = 0; i < n; i ++)
		{
			clazz = nodes.getNode(i).getClass();
			className = clazz.getName();
			className.substring(className.lastIndexOf('.') + 1);
		}
		
		nodes.sort(c);
		
		for (int i = 0; i < n; i ++)
		{
			clazz = nodes.getNode(i).getClass();
			className = clazz.getName();
			className.substring(className.lastIndexOf('.') + 1);
		}
		
	}
	
}

/*
 * Action whose perform reads the element's model object, its manager's project context and its
 * node collection, and changes none of them; the cast throws ClassCastException for a model object
 * of any other type.
 */
package app.usecase.action;

import app.collections.DiagramNodeCollection;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;
import app.model4.ModelManager;
import app.project.Project2;
import app.diagram.usecase.UseCaseToActivityDiagram;

public class RefreshViewAction extends ModelElementAction
{
	
	public RefreshViewAction()
	{
		super();
	}
	
	public RefreshViewAction(ModelElement2 element)
	{
		super(element);
	}

	
	@Override
	public void perform()
	{
		ModelElement2 me = getElement();
		UseCaseToActivityDiagram ucad = (UseCaseToActivityDiagram)me.getModelObject();
		
		ModelManager mgr = me.getManager();
		Project2 prj = mgr.getContext();
		
		DiagramNodeCollection nodes = me.getNodes();
	}
	
}

/*
 * Action that finds the diagram whose id is the element's target id in the project's diagram
 * collection and, if one exists, lays out its nodes, routes its transitions with a linear layout
 * and then removes it from the project.
 */
package app.usecase.action;

import app.diagram.layout.LinearLayout;
import app.collections.DiagramNodeCollection;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;
import app.model4.ModelManager;
import app.project.Project2;
import app.diagram.usecase.UseCaseToActivityDiagram;
import app.diagram.Diagram2;

public class DeleteElementAction extends ModelElementAction
{
	
	public DeleteElementAction()
	{
		super();
	}
	
	public DeleteElementAction(ModelElement2 element)
	{
		super(element);
	}

	
	@Override
	public void perform()
	{
		ModelElement2 ame = getElement();
		// This cast throws ClassCastException when the element's model object is of another type,
		// ending perform before any diagram is touched.
		UseCaseToActivityDiagram uad = (UseCaseToActivityDiagram)ame.getModelObject();
		
		ModelManager mgr = ame.getManager();
		Project2 prj = mgr.getContext();
		mgr.getComponent();
		
		DiagramNodeCollection dnodes = ame.getNodes();
		
		String targetId = ame.getTargetId();
		
		Diagram2 diag = prj.getDiagrams().findById(targetId);
		
		// A target id with no matching diagram leaves the project unchanged.
		if (diag != null)
		{
			LinearLayout layout = new LinearLayout();
			layout.layoutNodes(diag);
			layout.routeTransitions(diag);
			
			prj.getDiagrams().remove(diag);
		}
	}
	
}

/*
 * Inserts an action state into the activity flow that earlier use-case mappings built. A
 * transition taken from the previous diagram element is retargeted onto a new action state, and a
 * new transition runs from that state to the label shape of the labeled element, so the state sits
 * in the flow just before that shape. A ValueNamedElement command then runs over the pair, and a
 * FlowOfEventToActionState trace entry keyed by the source id records their ids.
 */
package app.diagram.convert;

import app.connector.TransitionConnector;
import app.diagram.model2.AbstractDiagramConnection;
import app.diagram.model2.AbstractDiagramEdge;
import app.diagram.model2.AbstractDiagramElement;
import app.diagram.model2.AbstractDiagramLink;
import app.diagram.model2.AbstractLabeledElement;
import app.diagram.model2.AbstractRoutedConnection;
import app.diagram.stereotype.ValueNamedElement;
import app.diagram.usecase.FlowOfEventToActionState;
import app.diagram.usecase.UseCaseToActivityDiagram;
import app.model.ModelElement3;
import app.meta.SourceNode;
import app.model4.ModelElement2;
import app.project.Project2;
import app.shape.ActionStateNode;
import app.shape.UseCaseShape;
import app.view.ActivityDiagramUI;
import app.diagram.DiagramElement;

/**
 * Mapper for flow of action state.
 */
public class ActionFlowMapper extends AbstractDiagramLink
{
	/**
	 * Maps the action flow of info.
	 */
	@Override
	public void map()
	{
		ModelElement2 temp1 = getModelElement();
		UseCaseToActivityDiagram temp2 = (UseCaseToActivityDiagram)temp1.getModelObject();
		Project2 temp3 = temp1.getManager().getProject();
		temp1.getNodes();
		SourceNode temp4 = getSource();
		String temp5 = getDiagramName();
		AbstractRoutedConnection temp6 = getModel();
		ActivityDiagramUI temp7 = temp6.getTarget();
		AbstractLabeledElement temp8 = getLabeledElement();
		AbstractDiagramElement temp9 = getDiagramElement();
		TransitionConnector temp10, temp11;
		temp10 = temp11 = null;
		// Every branch dereferences the diagram element, so it must be non-null. A routed
		// connection is tested first and always gives its bounds transition, while a connection or
		// edge gives its bounds only when it is also the labeled element and otherwise gives its
		// outgoing transition.
		if(temp9 instanceof AbstractRoutedConnection)
			temp10 = ((AbstractRoutedConnection)temp9).getBounds();
		else if(temp9 instanceof AbstractDiagramConnection)
		{
			if(temp9 == temp8)
				temp10 = ((AbstractDiagramConnection)temp9).getBounds();
			else
				temp10 = temp9.getOutgoingTransition();
		}
		else if(temp9 instanceof AbstractDiagramEdge)
		{
			if(temp9 == temp8)
				temp10 = ((AbstractDiagramEdge)temp9).getBounds();
			else
				temp10 = temp9.getOutgoingTransition();
		}
		else
			temp10 = temp9.getOutgoingTransition();

		UseCaseShape temp12 = temp8.getLabel();
		DiagramElement temp13 = null;
		// Only decision and sub-activity mappers supply an owner element; for any other labeled
		// element the new state gets no parent.
		if(temp8 instanceof DecisionFlowMapper)
			temp13 = ((DecisionFlowMapper)temp8).getOwnerElement();
		else if(temp8 instanceof SubActivityFlowMapper)
			temp13 = ((SubActivityFlowMapper)temp8).getOwnerElement();
		ModelElement3 temp14 = temp3.getMetaModel().getMetaClass("ActionState");
		ActionStateNode temp15 = (ActionStateNode)temp7.createElement("ActionState");
		temp15.setElementType(temp14);
		if(temp13 != null)
			temp13.addChild(temp15);
		ModelElement3 temp16 = temp3.getMetaModel().getMetaClass("Transition");
		TransitionConnector temp17 = (TransitionConnector)temp7.createElement("Transition");
		temp17.setElementType(temp16);
		// Retargeting this transition splices the state into the flow, and the new transition then
		// closes the gap to the label shape.
		temp10.setTarget(temp15);
		temp17.setSource(temp15);
		temp17.setTarget(temp12);
		ValueNamedElement temp18 = new ValueNamedElement();
		temp18.setModel(temp4);
		temp18.setState(temp15);
		temp18.setTransition(temp17);
		temp18.execute();
		FlowOfEventToActionState temp19 = (FlowOfEventToActionState)temp2.findElement(temp4.getId());
		// An entry already stored under this source id is reused, so mapping the same source again
		// overwrites its ids and adds no second entry.
		if(temp19 == null)
		{
			temp19 = new FlowOfEventToActionState();
			temp2.addElement(temp19);
		}
		temp19.setSourceId(temp4.getId());
		temp19.setStateId(temp15.getId());
		temp19.setTransitionId(temp17.getId());
		temp19.setDiagramName(temp5);
		setView(temp19);
		setTarget(temp15);
		setFirstPoint(temp17);
		temp7.addElement(temp15);
		temp7.addElement(temp17);
	}
}

/*
 * Maps an extending use case onto an optional branch in the activity flow. A new decision point
 * takes over a transition from the previous element, one transition goes from it straight to a
 * second decision point that merges the flow, and another leads into a new sub-activity whose exit
 * transition also reaches the merge; the merge then continues to the label shape. An
 * ExtendStereotypeElement command runs over all these parts, and an ExtendingUseCaseToSubactivity
 * trace entry keyed by the use case id records their ids.
 */
package app.diagram.convert;

import app.connector.TransitionConnector;
import app.diagram.model2.AbstractDiagramConnection;
import app.diagram.model2.AbstractDiagramEdge;
import app.diagram.model2.AbstractDiagramElement;
import app.diagram.model2.AbstractLabeledElement;
import app.diagram.model2.AbstractRoutedConnection;
import app.diagram.stereotype.ExtendStereotypeElement;
import app.diagram.usecase.ExtendingUseCaseToSubactivity;
import app.diagram.usecase.UseCaseToActivityDiagram;
import app.model.ModelElement3;
import app.model4.ModelElement2;
import app.project.Project2;
import app.shape.BoxShape;
import app.shape.DecisionPointNode;
import app.shape.SubActivityNode;
import app.shape.UseCaseElement;
import app.shape.UseCaseShape;
import app.diagram.Diagram2;

/**
 * Extension mapper for UseCase to opening decision state.
 *
 *
 */
public class DecisionFlowMapper extends AbstractDiagramEdge
{
	/**
	 * Maps as an extension.
	 */
	@Override
	public void map()
	{
		ModelElement2 temp1 = getModelElement();
		UseCaseToActivityDiagram temp2 = (UseCaseToActivityDiagram)temp1.getModelObject();
		Project2 temp3 = temp1.getManager().getProject();
		temp1.getNodes();
		AbstractRoutedConnection temp4 = getModel();
		AbstractLabeledElement temp5 = getLabeledElement();
		AbstractDiagramElement temp6 = getDiagramElement();
		UseCaseElement temp7 = getSource();
		String temp8 = getDiagramName();
		Diagram2 temp9 = temp4.getTarget();
		TransitionConnector temp10 = null, temp11 = null;
		// Chooses the transition to redirect: a routed connection always gives its bounds, a
		// connection or edge gives its bounds only when it is also the labeled element, and any
		// other case falls back to its outgoing transition, so the diagram element must be
		// non-null.
		if(temp6 instanceof AbstractRoutedConnection)
			temp10 = ((AbstractRoutedConnection)temp6).getBounds();
		else if(temp6 instanceof AbstractDiagramConnection)
		{
			if(temp6 == temp5)
				temp10 = ((AbstractDiagramConnection)temp6).getBounds();
			else
				temp10 = temp6.getOutgoingTransition();
		}
		else if(temp6 instanceof AbstractDiagramEdge)
		{
			if(temp6 == temp5)
				temp10 = ((AbstractDiagramEdge)temp6).getBounds();
			else
				temp10 = temp6.getOutgoingTransition();
		}
		else
			temp10 = temp6.getOutgoingTransition();

		UseCaseShape temp12 = temp5.getLabel();
		// Each element's metaclass is fetched just before that element is created, even where the
		// same name was looked up already, and becomes that element's type.
		ModelElement3 temp14 = temp3.getMetaModel().getMetaClass("DecisionPoint");
		DecisionPointNode temp15 = (DecisionPointNode)temp9.createElement("DecisionPoint");
		temp15.setElementType(temp14);
		ModelElement3 temp16 = temp3.getMetaModel().getMetaClass("Transition");
		TransitionConnector temp17 = (TransitionConnector)temp9.createElement("Transition");
		temp17.setElementType(temp16);
		ModelElement3 temp18 = temp3.getMetaModel().getMetaClass("DecisionPoint");
		DecisionPointNode temp19 = (DecisionPointNode)temp9.createElement("DecisionPoint");
		temp19.setElementType(temp18);
		ModelElement3 temp20 = temp3.getMetaModel().getMetaClass("Transition");
		TransitionConnector temp21 = (TransitionConnector)temp9.createElement("Transition");
		temp21.setElementType(temp20);
		ModelElement3 temp22 = temp3.getMetaModel().getMetaClass("Transition");
		TransitionConnector temp23 = (TransitionConnector)temp9.createElement("Transition");
		temp23.setElementType(temp22);
		ModelElement3 temp24 = temp3.getMetaModel().getMetaClass("SubActivity");
		SubActivityNode temp25 = (SubActivityNode)temp9.createElement("SubActivity");
		temp25.setElementType(temp24);
		ModelElement3 temp31 = temp3.getMetaModel().getMetaClass("InitialState");
		BoxShape temp30 = (BoxShape)temp9.createElement("InitialState");
		temp30.setElementType(temp31);
		temp25.addChild(temp30);
		ModelElement3 temp29 = temp3.getMetaModel().getMetaClass("Transition");
		TransitionConnector temp32 = (TransitionConnector)temp9.createElement("Transition");
		temp32.setElementType(temp29);
		ModelElement3 temp27 = temp3.getMetaModel().getMetaClass("FinalState");
		UseCaseShape temp26 = (UseCaseShape)temp9.createElement("FinalState");
		temp26.setElementType(temp27);
		temp25.addChild(temp26);
		ModelElement3 temp35 = temp3.getMetaModel().getMetaClass("Transition");
		TransitionConnector temp34 = (TransitionConnector)temp9.createElement("Transition");
		temp34.setElementType(temp35);
		// Tracing the paths after wiring: redirected transition, opening decision, bypass
		// transition, merge, label shape; or opening decision, sub-activity, merge, label shape.
		// The final pair of calls links the sub-activity's inner initial and final states.
		temp10.setTarget(temp15);
		temp17.setSource(temp15);
		temp17.setTarget(temp19);
		temp21.setSource(temp19);
		temp21.setTarget(temp12);
		temp23.setSource(temp15);
		temp23.setTarget(temp25);
		temp34.setSource(temp25);
		temp34.setTarget(temp19);
		temp32.setSource(temp30);
		temp32.setTarget(temp26);
		ExtendStereotypeElement temp40 = new ExtendStereotypeElement();
		temp40.setUseCase(temp7);
		temp40.setSubActivity(temp25);
		temp40.setDecisionPoint(temp15);
		temp40.setMergeDecision(temp19);
		temp40.setIncomingTransition(temp17);
		temp40.setOutgoingTransition(temp23);
		temp40.setMergeTransition(temp34);
		temp40.setInitialState(temp30);
		temp40.setFinalTransition(temp32);
		temp40.setFinalState(temp26);
		temp40.setReturnTransition(temp21);
		temp40.setName(temp8);
		temp40.execute();
		ExtendingUseCaseToSubactivity temp28 = (ExtendingUseCaseToSubactivity)temp2.findElement(temp7.getId());
		// An entry already stored for this use case id is updated in place, so mapping the same
		// use case twice leaves one entry.
		if(temp28 == null)
		{
			temp28 = new ExtendingUseCaseToSubactivity();
			temp2.addElement(temp28);
		}
		temp28.setUseCaseId(temp7.getId());
		temp28.setSubactivityId(temp25.getId());
		temp28.setEntryStateId(temp30.getId());
		temp28.setExitStateId(temp32.getId());
		// The label shape taken from the labeled element is recorded as the extension point.
		temp28.setExtensionPointId(temp12.getId());
		temp28.setTransitionId(temp32.getId());
		temp28.setDiagramName(temp8);
		setElement(temp28);
		setSource(temp7);
		setTarget(temp25);
		setSourceEnd(temp15);
		setTargetEnd(temp19);
		setTargetPoint(temp17);
		setSourcePoint(temp23);
		setBendPoint(temp34);
		setInitialState(temp30);
		setLastPoint(temp32);
		setFinalState(temp26);
		setFirstPoint(temp21);
		// Nodes are added to the diagram before the transitions that refer to them.
		temp9.addElement(temp15);
		temp9.addElement(temp19);
		temp9.addElement(temp25);
		temp9.addElement(temp30);
		temp9.addElement(temp26);
		temp9.addElement(temp17);
		temp9.addElement(temp21);
		temp9.addElement(temp23);
		temp9.addElement(temp32);
		temp9.addElement(temp34);
	}
}

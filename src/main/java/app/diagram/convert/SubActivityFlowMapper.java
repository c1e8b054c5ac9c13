/*
 * Maps an included use case onto a sub-activity placed inline in the activity flow. A transition
 * taken from the previous element is retargeted onto a new sub-activity, which holds its own
 * initial and final states joined by an inner transition, and a new transition from the
 * sub-activity to the label shape continues the flow. An IncludeStereotypeElement command runs
 * over these parts, and an IncludingUseCaseToSubactivity trace entry keyed by the use case id
 * stores their ids.
 */
package app.diagram.convert;

import app.connector.TransitionConnector;
import app.diagram.model2.AbstractDiagramConnection;
import app.diagram.model2.AbstractDiagramEdge;
import app.diagram.model2.AbstractDiagramElement;
import app.diagram.model2.AbstractLabeledElement;
import app.diagram.model2.AbstractRoutedConnection;
import app.diagram.stereotype.IncludeStereotypeElement;
import app.diagram.usecase.IncludingUseCaseToSubactivity;
import app.diagram.usecase.UseCaseToActivityDiagram;
import app.model.ModelElement3;
import app.model4.ModelElement2;
import app.project.Project2;
import app.shape.BoxShape;
import app.shape.SubActivityNode;
import app.shape.UseCaseElement;
import app.shape.UseCaseShape;
import app.view.ActivityDiagramUI;

/**
 * Including Use Case Mapper.
 *
 *
 */
public class SubActivityFlowMapper extends AbstractDiagramConnection
{
	/**
	 * Maps the included use case to a subactivity.
	 */
	@Override
	public void map()
	{
		ModelElement2 temp1 = getModelElement();
		UseCaseToActivityDiagram temp2 = (UseCaseToActivityDiagram)temp1.getModelObject();
		Project2 temp3 = temp1.getManager().getProject();
		temp1.getNodes();
		UseCaseElement temp4 = getSource();
		String temp5 = getDiagramName();
		AbstractRoutedConnection temp6 = getModel();
		ActivityDiagramUI temp7 = temp6.getTarget();
		AbstractLabeledElement temp8 = getLabeledElement();
		AbstractDiagramElement temp9 = getDiagramElement();
		TransitionConnector temp10, temp11;
		temp10 = temp11 = null;
		// Same selection as in the other mappers: a routed connection always gives its bounds, a
		// connection or edge gives its bounds only when it is also the labeled element, and
		// anything else gives its outgoing transition, so the diagram element must be non-null.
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

		//------------------------------------------------------ SubActivity
		UseCaseShape temp12 = temp8.getLabel();
		ModelElement3 temp14 = temp3.getMetaModel().getMetaClass("SubActivity");
		SubActivityNode temp15 = (SubActivityNode)temp7.createElement("SubActivity");
		temp15.setElementType(temp14);
		ModelElement3 temp31 = temp3.getMetaModel().getMetaClass("InitialState");
		BoxShape temp30 = (BoxShape)temp7.createElement("InitialState");
		temp30.setElementType(temp31);
		// The initial and final states are made children of the sub-activity, so they belong to it
		// and not to the outer flow, although both are still added to the diagram below.
		temp15.addChild(temp30);
		ModelElement3 temp29 = temp3.getMetaModel().getMetaClass("Transition");
		TransitionConnector temp32 = (TransitionConnector)temp7.createElement("Transition");
		temp32.setElementType(temp29);
		ModelElement3 temp27 = temp3.getMetaModel().getMetaClass("FinalState");
		UseCaseShape temp26 = (UseCaseShape)temp7.createElement("FinalState");
		temp26.setElementType(temp27);
		temp15.addChild(temp26);
		ModelElement3 temp35 = temp3.getMetaModel().getMetaClass("Transition");
		TransitionConnector temp34 = (TransitionConnector)temp7.createElement("Transition");
		temp34.setElementType(temp35);
		// There is no bypass here: every path from the retargeted transition passes through the
		// sub-activity before it reaches the label shape.
		temp10.setTarget(temp15);
		temp32.setSource(temp30);
		temp32.setTarget(temp26);
		temp34.setSource(temp15);
		temp34.setTarget(temp12);
		IncludeStereotypeElement temp36 = new IncludeStereotypeElement();
		temp36.setUseCase(temp4);
		temp36.setSubActivity(temp15);
		temp36.setInitialState(temp30);
		temp36.setIncomingTransition(temp32);
		temp36.setFinalState(temp26);
		temp36.setOutgoingTransition(temp32);
		temp36.execute();
		IncludingUseCaseToSubactivity temp28 = (IncludingUseCaseToSubactivity)temp2.findElement(temp4.getId());
		// An entry already stored under this use case id is reused, so remapping overwrites its
		// ids and adds no duplicate.
		if(temp28 == null)
		{
			temp28 = new IncludingUseCaseToSubactivity();
			temp2.addElement(temp28);
		}
		temp28.setUseCaseId(temp4.getId());
		temp28.setSubactivityId(temp15.getId());
		temp28.setEntryStateId(temp30.getId());
		temp28.setExitStateId(temp32.getId());
		temp28.setFinalStateId(temp26.getId());
		temp28.setTransitionId(temp32.getId());
		temp28.setDiagramName(temp5);
		setView(temp28);
		setTarget(temp15);
		setInitialState(temp30);
		setLastPoint(temp32);
		setFinalState(temp26);
		setFirstPoint(temp34);
		// The sub-activity and its inner states are added before the two transitions that connect
		// them.
		temp7.addElement(temp15);
		temp7.addElement(temp30);
		temp7.addElement(temp26);
		temp7.addElement(temp32);
		temp7.addElement(temp34);
	}
}

/*
 * Creates a new activity diagram for a use case, registers it with the project's diagrams, and
 * seeds it with an initial state joined to a final state by a single transition. A
 * SubDiagramElement command runs over these parts, their ids are stored on the
 * use-case-to-activity-diagram trace object, and the same elements are kept on this builder
 * through its setters.
 */
package app.diagram.convert;

import app.connector.TransitionConnector;
import app.diagram.model2.AbstractRoutedConnection;
import app.diagram.stereotype.SubDiagramElement;
import app.diagram.usecase.UseCaseToActivityDiagram;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model4.ModelElement2;
import app.project.Project2;
import app.shape.BoxShape;
import app.shape.UseCaseElement;
import app.shape.UseCaseShape;
import app.view.ActivityDiagramUI;

/**
 * Generates use case to activity diagram mapping.
 *
 *
 */
public class ActivityDiagramBuilder extends AbstractRoutedConnection
{
	/**
	 * Generates the activity diagram for the use case.
	 */
	@Override
	public void map()
	{
		ModelElement2 temp1 = getModelElement();
		UseCaseToActivityDiagram temp2 = (UseCaseToActivityDiagram)temp1.getModelObject();
		Project2 temp3 = temp1.getManager().getProject();
		UseCaseElement temp4 = getSource();
		ActivityDiagramUI temp5 = (ActivityDiagramUI)ModelRegistry.getInstance().create("ActivityDiagram");
		temp3.getDiagrams().addDiagram(temp5);
		// Snapping and grid display are switched off on the new diagram before any element is
		// created in it.
		temp5.setSnapToGrid(false);
		temp5.setGridVisible(false);
		ModelElement3 temp9 = temp3.getMetaModel().getMetaClass("InitialState");
		BoxShape temp6 = (BoxShape)temp5.createElement("InitialState");
		temp6.setElementType(temp9);
		ModelElement3 temp10 = temp3.getMetaModel().getMetaClass("Transition");
		TransitionConnector temp8 = (TransitionConnector)temp5.createElement("Transition");
		temp8.setElementType(temp10);
		ModelElement3 temp7 = temp3.getMetaModel().getMetaClass("FinalState");
		UseCaseShape temp11 = (UseCaseShape)temp5.createElement("FinalState");
		temp11.setElementType(temp7);
		temp8.setSource(temp6);
		temp8.setTarget(temp11);
		SubDiagramElement temp12 = new SubDiagramElement();
		temp12.setUseCase(temp4);
		temp12.setActivityDiagram(temp5);
		temp12.setInitialState(temp6);
		temp12.setTransition(temp8);
		temp12.setFinalState(temp11);
		temp12.execute();
		temp2.setDiagramId(temp5.getId());
		temp2.setInitialStateId(temp6.getId());
		temp2.setTransitionId(temp8.getId());
		temp2.setFinalStateId(temp11.getId());
		setTarget(temp5);
		setInitialState(temp6);
		setLastPoint(temp8);
		setFinalState(temp11);
		// This mapping has no first point of its own, so that slot is set to null explicitly.
		setFirstPoint(null);
		// The two states are added before the transition that connects them.
		temp5.addElement(temp6);
		temp5.addElement(temp11);
		temp5.addElement(temp8);
	}
}

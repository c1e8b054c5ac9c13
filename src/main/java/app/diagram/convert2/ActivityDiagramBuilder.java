/*
 * Rebuilds the activity diagram made from a use case as a minimal flow: an initial state joined by
 * one transition to a final state. execute clears the connector targets of the existing elements,
 * then creates a model element and a shape for each of the three parts and wires them together. It
 * ties them to the use case through a SubDiagramElement and stores their ids on the
 * UseCaseToActivityDiagram mapping. Finally it records them as results and announces the shapes to
 * the diagram.
 */
package app.diagram.convert2;

import app.view.ActivityDiagramUI;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.connector.TransitionConnector;
import app.mapping.MappingEntry;
import app.model.ModelElement3;
import app.project.Project2;
import app.shape.BoxShape;
import app.shape.UseCaseElement;
import app.shape.UseCaseShape;
import app.diagram.model2.AbstractRoutedConnection;
import app.diagram.stereotype.SubDiagramElement;
import app.diagram.usecase.UseCaseToActivityDiagram;

public class ActivityDiagramBuilder extends AbstractRoutedConnection {
        @Override
        public void execute() {
                MappingEntry entry = getEntry();
                // The entry's mapping must be a UseCaseToActivityDiagram; otherwise the cast
                // throws.
                UseCaseToActivityDiagram mapping = (UseCaseToActivityDiagram)entry.getMapping();
                Project2 p = entry.getManager().getProject();
                UseCaseElement usecase = getSource();
                ActivityDiagramUI diagram = getTarget();

                /* Detach all elements from the activity diagram */
                DiagramElement[] elements = diagram.getElements();
                if (elements != null) {
                        // Walks the array backward. When getElements returns null, nothing is
                        // detached.
                        for (int index = elements.length - 1; index >= 0; index--) {
                                elements[index].setConnectorTarget((ConnectorTarget)null);
                        }
                }

                /* Create initial state, transition and final state */
                diagram.setAutoLayout(false);
                diagram.setAutoResize(false);
                // Each part pairs a model element from the project's model factory with a diagram
                // shape created under the same type name, then binds the two.
                ModelElement3 initial0 = p.getModelFactory().create("InitialState");
                BoxShape initialState = (BoxShape)diagram.createElement("InitialState");
                initialState.setModelElement(initial0);

                ModelElement3 transition0 = p.getModelFactory().create("Transition");
                TransitionConnector transition = (TransitionConnector)diagram.createElement("Transition");
                transition.setModelElement(transition0);

                ModelElement3 final0 = p.getModelFactory().create("FinalState");
                UseCaseShape finalState = (UseCaseShape)diagram.createElement("FinalState");
                finalState.setModelElement(final0);

                /* Associate initial and final states */
                transition.setSource(initialState);
                transition.setTarget(finalState);

                /* Connect the diagram to the use case */
                SubDiagramElement defaultTemplate = new SubDiagramElement();
                defaultTemplate.setOwner(usecase);
                defaultTemplate.attach(diagram);
                defaultTemplate.setEntry(initialState);
                defaultTemplate.attach(transition);
                defaultTemplate.attach(finalState);
                defaultTemplate.apply();

                /* Associate model elements */
                mapping.setTargetId(diagram.getId());
                mapping.setEntryState(initialState.getId());
                mapping.setExitState(transition.getId());
                mapping.setOwnerName(finalState.getId());

                addResult(diagram);
                addResult(initialState);
                addResultConnector(transition);
                addResult(finalState);
                setSource(null);

                // The shapes are announced only after they have been wired, attached to the
                // template and recorded as results.
                diagram.notifyAdded(initialState);
                diagram.notifyAdded(finalState);
                diagram.notifyAdded(transition);
        }
}

/*
 * Writes a directed connection as a BPMN association element with its id, documentation, direction
 * and source and target references, adding each handled property name to the connection's state
 * set. Direction codes map to the associationDirection attribute, and direction 2 also swaps which
 * end is written as sourceRef.
 */
package app.bpmn.export2;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.DirectedConnection;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class AssociationWriter extends EdgeConverter {
    @Override
    public XmlElement createShape(final XmlElement parent, final ModelElement3 element, final BpmnExporter context, final StateRegistry registry) {
        final DirectedConnection model = (DirectedConnection)element;
        final StringSet state = registry.stateFor(model);
        final XmlElement asc = parent.addChild(elementNames.association);
        writeElementId(asc, model, context);

        writeDocumentation(asc, model);
        state.add("documentation");

        // Code 3 gives Both, codes 1 and 2 give One, and 0 or any other value gives None.
        switch (model.getDirection()) {
            case 3: {
                asc.setAttribute(attributeNames.associationDirection, "Both");
                break;
            }
            case 1:
            case 2: {
                asc.setAttribute(attributeNames.associationDirection, "One");
                break;
            }
            default: {
                asc.setAttribute(attributeNames.associationDirection, "None");
                break;
            }
        }
        state.add("direction");

        String fromName = attributeNames.sourceRef;
        String toName = attributeNames.targetRef;
        // direction 2 points from target to source, so the references swap
        if (model.getDirection() == 2) {
            fromName = attributeNames.targetRef;
            toName = attributeNames.sourceRef;
        }
        // With direction 2, a connection from A to B is written as sourceRef B and targetRef A;
        // all other directions keep A as sourceRef.
        writeRef(asc, fromName, model.getSource(), context);
        writeRef(asc, toName, model.getTarget(), context);
        state.add("from");
        state.add("to");

        return asc;
    }
}

/*
 * Collects the diagram elements that belong to one lane, identified by its lane model, or to a
 * diagram's lane-free area when the model is null. BpMessageFlowConnector instances go in the
 * connection lists and everything else in the node lists; each element goes in its "all" list and,
 * when not flagged as existing, also in the matching "new" list. Node arrays are returned sorted
 * by ElementOrder.
 */
package app.bpmn.importing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import v.diagram.BpMessageFlowConnector;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * Represents new and existing child elements of the same lane or diagram. Connections and nodes are kept
 * separately.
 */
class ElementGroup {

    public final BusinessProcessDiagramUI owner;
    /**
     * The model is null for the diagram-level group, which hasModel reports.
     */
    private final ModelElement3 model;

    public ElementGroup( ModelElement3 model, BusinessProcessDiagramUI owner ) {
        this.model = model;
        this.owner = owner;
    }
    public ElementGroup( BusinessProcessDiagramUI owner ) {
        this.model = null;
        this.owner = owner;
    }

    public boolean hasModel() { return model != null; }
    public ModelElement3 getModel() { return model; }

    /**
     * These initialisers run before either constructor's body, so the lists are never null.
     */
    private Collection<DiagramElement> newConnections = new ArrayList<DiagramElement>();
    private Collection<DiagramElement> allConnections = new ArrayList<DiagramElement>();
    private Collection<DiagramElement> newNodes = new ArrayList<DiagramElement>();
    private Collection<DiagramElement> allNodes = new ArrayList<DiagramElement>();

    /**
     * Only BpMessageFlowConnector counts as a connection here; any other connector type is filed
     * with the nodes.
     */
    public void addElement( DiagramElement elem, boolean exists ) {
        // check if new element
        if ( elem instanceof BpMessageFlowConnector ) {
            // connection
            if ( !exists ) {
                // new element
                newConnections.add(elem);
            }
            allConnections.add(elem);
        } else {
            // not a connection
            if ( !exists ) {
                // new element
                newNodes.add(elem);
            }
            allNodes.add(elem);
        }
    }

    /**
     * Counts new connections only, not all of them.
     */
    public int connectionCount() { return newConnections.size(); }
    public DiagramElement[] getNewConnections() {
        return newConnections.toArray(new DiagramElement[newConnections.size()]);
    }
    public DiagramElement[] getAllConnections() {
        return allConnections.toArray(new DiagramElement[allConnections.size()]);
    }

    public DiagramElement[] getNewNodes() {
        DiagramElement[] tmp = newNodes.toArray(new DiagramElement[newNodes.size()]);
        if ( tmp.length > 1 ) {
            // Arrays.sort on objects is stable, so within one ElementOrder category (laneSet,
            // flowElement, artifact, unknown) nodes keep the order they were added in.
            Arrays.sort(tmp, new ElementOrder());
        }
        return tmp;
    }
    public DiagramElement[] getAllNodes() {
        DiagramElement[] tmp = allNodes.toArray(new DiagramElement[allNodes.size()]);
        if ( tmp.length > 1 ) {
            Arrays.sort(tmp, new ElementOrder());
        }
        return tmp;
    }

}

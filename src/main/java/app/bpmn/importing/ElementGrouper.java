package app.bpmn.importing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diagram.connector.BpAssociationConnector;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.AssociationShape;
import app.shapes.LaneShape;

/**
 * Splits the elements of the given diagrams into one group per lane and one per diagram for
 * elements outside any lane.
 */
class ElementGrouper {

    /** diagrams having a group of elements outside any lane, in order of first occurrence */
    private List<Diagram2> elements = new ArrayList<Diagram2>();
    /** mapping from diagram to the group of its elements outside any lane */
    private Map<Diagram2,ElementGroup> elementGroups = new HashMap<Diagram2,ElementGroup>();

    /** IDs of the lane model elements, in order of first occurrence */
    private List<String> refIds = new ArrayList<String>();
    /** mapping from lane model element ID to the group of its elements */
    private Map<String,ElementGroup> idGroups = new HashMap<String,ElementGroup>();

    /**
     * Create grouper for the given diagrams, based on the 'importer' container.
     */
    public ElementGrouper( Diagram2[] diagrams, BpmnImporter importer ) {
        // collect the elements of all diagrams first
        Collection<DiagramElement> all = new ArrayList<DiagramElement>();
        Diagram2[] diagramArr = diagrams;
        for (int i = 0, size = diagramArr.length; i < size; i++) {
            Diagram2 diagram = diagramArr[i];
            DiagramElement[] elements = diagram.getDiagramElements();
            if (elements != null) {
                DiagramElement[] elementArr = elements;
                for (int j = 0, size2 = elementArr.length; j < size2; j++) {
                    DiagramElement e = elementArr[j];
                    all.add(e);
                }
            }
        }

        Collection<DiagramElement> rest = new ArrayList<DiagramElement>();
        ElementKinds kinds = new ElementKinds();
        for (DiagramElement node : all) {
            if ( node instanceof LaneShape ) {
                // make new group for Lane-shape
                groupFor( (LaneShape) node, (BusinessProcessDiagramUI)node.getDiagram() ).addElement(node, false);
            } else if ( importer.hasElementType(node.getShapeType()) ) {
                // the diagram element is explicitly represented by a BPMNElement
                // Check if contained by any existing LaneShape
                LaneShape commonLane = null;
                DiagramElement elem = findParent(node);
                while ( elem != null ) {
                    if ( elem instanceof LaneShape ) {
                        commonLane = (LaneShape) elem;
                        break;
                    }
                    elem = findParent( elem );
                }
                boolean hasPool = false;
                // lookup any ancestor subprocess
                elem = BpmnExporter.findAncestorOf(node, kinds);
                if ( elem != null ) {
                    if ( elem instanceof LaneShape ) {
                        commonLane = (LaneShape) elem;
                    } else if ( elem != commonLane ) {
                        hasPool = true;
                        // store reference to create pool child
                        importer.addChildEdge( elem, node );
                    }
                }
                // make current Lane the context for this node
                groupFor( commonLane, (BusinessProcessDiagramUI)node.getDiagram() ).addElement(node, hasPool);
            } else {
                // defer elements of other types
                rest.add(node);
            }
        }

        // Elements of types the importer does not represent go to their diagram's lane-less group,
        // marked existing whenever they have a parent.
        if ( rest.size() > 0 ) {
            // now we resolve the rest
            for (DiagramElement node : rest ) {
                DiagramElement parent = findParent(node);
                boolean hasPool = false;
                if ( parent != null ) {
                    hasPool = true;
                }
                ElementGroup group = groupFor( (LaneShape) null, (BusinessProcessDiagramUI)node.getDiagram() );
                group.addElement(node, hasPool);
            }
        }
    }

    /**
     * Find parent node of the given node. An association shape takes the parent of the element it is associated with.
     */
    private DiagramElement findParent( DiagramElement node ) {
        // An association takes its parent from the element at the other end of its first
        // association connector, outgoing ones checked before incoming.
        if ( node instanceof AssociationShape ) {
            Connector[] conns = node.getFromConnectors();
            if ( conns != null ) {
                for (int i = 0, size = conns.length; i < size; i++) {
                    Connector connector = conns[i];
                    if ( connector instanceof BpAssociationConnector ) {
                        return findParent( connector.getTarget() );
                    }
                }
            }
            conns = node.getToConnectors();
            if ( conns != null ) {
                for (int i = 0, size = conns.length; i < size; i++) {
                    Connector connector = conns[i];
                    if ( connector instanceof BpAssociationConnector ) {
                        return findParent( connector.getSource() );
                    }
                }
            }
        }

        if ( node instanceof DiagramNode ) {
            return ((DiagramNode) node).getParent();
        }
        
        return null;
    }
    /**
     * Provide existing or new group for the given lane, or for the diagram if no lane is given.
     */
    private ElementGroup groupFor( LaneShape laneShape, BusinessProcessDiagramUI processDiagram ) {
        // A null lane means the diagram-level group, keyed by diagram; lane groups are keyed by
        // the lane model id, so lanes sharing a model share one group.
        if ( laneShape == null ) {
            ElementGroup group = elementGroups.get(processDiagram);
            if ( group == null ) {
                group = new ElementGroup(processDiagram);
                elementGroups.put(processDiagram, group);
                elements.add(processDiagram);
            }
            return group;
        }
        String id = laneShape.getModelElement().getId();
        ElementGroup group = idGroups.get(id);
        if ( group == null ) {
            group = new ElementGroup( laneShape.getModelElement(), processDiagram );
            idGroups.put( id, group );
            refIds.add( id );
        }
        return group;
    }

    /**
     * Get groups of the grouped elements, sorted in occurrence order
     */
    public ElementGroup[] getGroups() {
        // Diagram groups always come before lane groups, each in order of first creation.
        Collection<ElementGroup> groups = new ArrayList<ElementGroup>();
        // lets add Diagram-definitions in provided order
        for (Diagram2 diagram : elements) {
            groups.add( elementGroups.get(diagram) );
        }
        // lets add Definitions identified by IDs in provided order
        for ( String id : refIds ) {
            groups.add( idGroups.get(id) );
        }

        return groups.toArray(new ElementGroup[groups.size()]);
    }

}

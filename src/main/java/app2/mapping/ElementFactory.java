/*
 * Chooses diagram and element importers for its owning UmlDiagram, based on whether the owner's
 * ProjectScan is empty. setOwner must run before either create method is called. Both methods read
 * owner.getDiagram().empty, so a null owner or a null scan throws a NullPointerException.
 */
package app2.mapping;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.layout3.ActivityShapeLayout;
import app.layout3.GraphDiagramImporter;
import app.diagram.swimlane2.SwimlaneSyncHandler;
import app.xml.XmlElement;
import netbeans.importer.ProjectScan;
import uml.diagram.profiles.GraphBaseFactory;

/**
 * Creates diagram and element handlers for the owning diagram mapping
 */
class ElementFactory extends GraphBaseFactory {

    //constructor
    ElementFactory() {
        super();
    }

    //the owning diagram mapping
    private UmlDiagram owner;

    void setOwner( UmlDiagram value ) {
        owner = value;
    }

    @Override
    public DiagramImporter createDiagram( XmlElement element ) {

        // An empty scan goes to the base createNode with the flag true, not to the base
        // createDiagram.
        if ( owner.getDiagram().empty ) {
            return super.createNode( element, true );
        } else {
            ProjectScan scan = owner.getDiagram();
            // Only an element with an entry in the scan gets a GraphDiagramImporter bound to that
            // scan; any other element falls back to the base importer.
            Object entry = scan.findEntryByDiagram(element);
            if ( entry != null ) {
                return new GraphDiagramImporter( scan );
            } else {
                return super.createDiagram(element);
            }
        }
    }

    @Override
    public DiagramElementBuilder createDiagramElement( XmlElement element  ) {
        if ( owner.getDiagram().empty ) {
            String id = element.getTagName();
            if ( "UML:GraphNode".equals(id)) {
                return new SwimlaneSyncHandler( getGraphStyles(), true );
            } else if ( "UML:GraphEdge".equals(id)) {
                return new SwimlaneSyncHandler( getGraphStyles(), true );
            } else {
                // When the scan is empty, any tag other than a graph node or edge yields no
                // builder.
                return null;
            }
        } else {
            // A non-empty scan ignores the tag, so every element gets an ActivityShapeLayout over
            // the scan.
            return new ActivityShapeLayout( owner.getDiagram() );
        }
    }
}

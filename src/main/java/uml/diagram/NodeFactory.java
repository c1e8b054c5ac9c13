/*
 * Creates importers without looking at the tag: each call returns a new XmiDiagramImporter for any
 * diagram element and a new XmiPresentationImporter for any element.
 */
package uml.diagram;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import v.xmiimport2.XmiDiagramImporter;
import v.xmiimport2.XmiPresentationImporter;
import app.xmi2.DiagramHandlerFactory;
import app.xml.XmlElement;

/**
 * Factory used to initialize diagram and node implementors for an XMI file
 */
class NodeFactory extends DiagramHandlerFactory {

    //constructor
    NodeFactory() {
        super();
    }

    @Override
    public DiagramImporter createDiagram( XmlElement element ) {
        return new XmiDiagramImporter();
    }
    
    @Override
    public DiagramElementBuilder createDiagramElement( XmlElement element ) {
        return new XmiPresentationImporter();
    }    
}

/*
 * Creates importers for class diagrams without looking at the tag: each call returns a new
 * XmiDiagramImporter for a diagram and a new XmiPresentationImporter for an element.
 */
package uml.diagram;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import v.xmiimport2.XmiDiagramImporter;
import v.xmiimport2.XmiPresentationImporter;
import app.xmi2.DiagramHandlerFactory;
import app.xml.XmlElement;

/**
 * Factory implementation for creating class diagrams
 */
class ClassNodeFactory extends DiagramHandlerFactory {

    //constructor
    ClassNodeFactory() {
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

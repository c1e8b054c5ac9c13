/*
 * Creates XMI importers for a mapping. Only a UML:Diagram element yields a diagram importer and
 * any other tag gives null, while every element gets a new XmiPresentationImporter.
 */
package uml.diagram;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import v.xmiimport2.XmiDiagramImporter;
import v.xmiimport2.XmiPresentationImporter;
import app.xmi2.AlternateDiagramHandlerFactory;
import app.xml.XmlElement;

/**
 * Factory used to initialize diagram and node implementors for an XMI file
 */
class DefaultNodeFactory extends AlternateDiagramHandlerFactory {

    //constructor
    DefaultNodeFactory() {
        super();
    }
    
    @Override
    public DiagramImporter createDiagram( XmlElement element ) {
        // The comparison is exact and case-sensitive, so a uml:Diagram tag returns null.
        if ("UML:Diagram".equals(element.getTagName())) {
            return new XmiDiagramImporter();
        } else {
            return null;
        }
    }

    @Override
    public DiagramElementBuilder createDiagramElement( 
        XmlElement element ) {
        return new XmiPresentationImporter();
    }    
}

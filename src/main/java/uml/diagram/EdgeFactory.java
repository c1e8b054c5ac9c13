/*
 * Overrides only element creation, returning a new XmiPresentationImporter for every element;
 * diagram creation stays with AlternateDiagramHandlerFactory.
 */
package uml.diagram;

import app.diagram12.DiagramElementBuilder;
import v.xmiimport2.XmiPresentationImporter;
import app.xmi2.AlternateDiagramHandlerFactory;
import app.xml.XmlElement;

class EdgeFactory extends AlternateDiagramHandlerFactory {

    //constructor
    EdgeFactory() {
        super();
    }

    @Override
    public DiagramElementBuilder createDiagramElement( XmlElement element ) {
        return new XmiPresentationImporter();
    }
}

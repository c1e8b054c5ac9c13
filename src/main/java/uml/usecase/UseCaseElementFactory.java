/*
 * Creates importers: a DiagramStyle only for elements tagged diagram and null for any other tag,
 * and a new XmiElementFactory for every element whatever its tag.
 */
package uml.usecase;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram.style2.DiagramStyle;
import app.diagram.style2.XmiElementFactory;
import app.xmi2.ElementFactory;
import app.xml.XmlElement;

/**
 * Factory used to create diagram and element handlers.
 */
class UseCaseElementFactory implements ElementFactory {

    @Override
    public DiagramImporter createDiagram( XmlElement element  ) {
        if ( "diagram".equals( element.getTagName() ) ) {
            return new DiagramStyle();
        } else {
            return null;
        }
    }

    @Override
    public DiagramElementBuilder createDiagramElement( XmlElement element  ) {
        return new XmiElementFactory();
    }
}

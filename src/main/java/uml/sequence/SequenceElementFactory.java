/*
 * Picks importers for notation XML. A diagram importer is made only for contents or
 * notation:Diagram elements that carry a type attribute. An element builder is made only for
 * children or edges elements that have an element or type attribute, or else an element child.
 * Anything else yields null.
 */
package uml.sequence;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xmi2.ElementFactory;
import app.uml.mapping3.SequenceDiagram;
import app.uml.mapping3.UmlElementMapper;
import app.uml.mapping3.UsageElementResolver;
import app.xml.XmlElement;

/**
 * The factory used to create Sequence Diagrams
 */
class SequenceElementFactory implements ElementFactory {

    @Override
    public DiagramImporter createDiagram( XmlElement element ) {

         if ( "contents".equals(element.getTagName()) || "notation:Diagram".equals(element.getTagName()) ) {
             // A matching tag without a type attribute still returns null; for example, a bare
             // contents element gets no importer.
             if ( element.getAttribute("type", null) == null ) {
                 return null;
             }
             return new SequenceDiagram();
        }
         return null;
    }


    @Override
    public DiagramElementBuilder createDiagramElement( XmlElement element ) {
        if ( "children".equals(element.getTagName()) || "edges".equals(element.getTagName()) ) {
            // An element or type attribute gives the general mapper; only when both are missing is
            // an element child checked.
            if ( element.getAttribute( "element", null) != null || element.getAttribute ( "type", null) != null ) {
                return new UmlElementMapper();
            } else if ( element.getChild( "element", 0 ) != null ) {
                return new UsageElementResolver();
            }
        }
        // Reached for other tags, and for children or edges elements that have neither attribute
        // nor an element child.
        return null;
    }
}

package app.diagram.serial;

import app.diagram.DiagramElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * Read side of diagram element codecs; afterImport runs once elements exist, so cross-references
 * can be resolved.
 */
public interface ElementCodec {
    void readFrom(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder);

    void afterImport(DiagramElement el, DiagramContext diagramContext, XmlElement elNode);
}

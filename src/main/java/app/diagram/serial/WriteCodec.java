package app.diagram.serial;

import app.diagram.DiagramElement;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * Codec that can also write elements; ElementCodec alone only reads.
 */
public interface WriteCodec extends ElementCodec {
    void writeTo(DiagramElement el, XmlElement elNode, ExportContext exportContext);
}

package app.diagram.serial;

import app.diagram.DiagramElement;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * Codec that can also write elements; ElementCodec alone only reads.
 * <p>
 * The exporter calls write; the codecs name it writeTo, exportEntry or exportSettings, and each
 * name hands on to the next.
 */
public interface WriteCodec extends ElementCodec {
    default void write(DiagramElement el, XmlElement elNode, ExportContext exportContext) {
        writeTo(el, elNode, exportContext);
    }

    default void writeTo(DiagramElement el, XmlElement elNode, ExportContext exportContext) {
        exportEntry(el, elNode, exportContext);
    }

    default void exportEntry(DiagramElement el, XmlElement elNode, ExportContext exportContext) {
        exportSettings(el, elNode, exportContext);
    }

    default void exportSettings(DiagramElement el, XmlElement elNode, ExportContext exportContext) {
    }
}

package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * Base for per-type attribute codecs: save writes a value under a class node, load reads it back,
 * and restore runs a later pass that may rewrite it.
 */
public abstract class AttributeCodec {
    public abstract void save(ElementAccessor attr, XmlElement node, ExportContext exportContext);

    public abstract void load(ElementAccessor attr, XmlElement node, DiagramContext diagramContext);

    public abstract void restore(ElementAccessor attr, XmlElement node, DiagramContext diagramContext);

    // Child element name for an attribute: its name prefixed with "a".
    public final String elementKey(ElementAccessor attr) {
        return "a" + attr.getName();
    }

    // Element name without its one-character prefix.
    public static String elementName(XmlElement element) {
        return element.getName().substring(1);
    }
}

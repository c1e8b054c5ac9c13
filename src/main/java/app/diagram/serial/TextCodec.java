/*
 * Saves a note shape's HTML text as the value attribute of an htmlText child, and reads it back
 * from either that attribute or a value read through XmiUtil.readValue; readFrom also reads a
 * plainText property from the element node.
 */
package app.diagram.serial;

import app.diagram.DiagramElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import xmi.util.XmiUtil;
import app.shape.NoteShape;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;

public class TextCodec implements UmlXmiNames, WriteCodec {
    public void writeTo(DiagramElement el, XmlElement elNode, ExportContext exportContext) {
        NoteShape noteShape = (NoteShape) el;

        XmlElement htmlTextNode = elNode.addChild("htmlText");
        htmlTextNode.setAttribute("value", noteShape.getHtmlText());
    }

    public void readFrom(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        NoteShape noteShape = (NoteShape) el;

        XmlElement htmlTextNode = elNode.getChild("htmlText", 0);
        if (htmlTextNode != null) {
            String htmlText = htmlTextNode.getAttribute("value", (String) null);
            // The attribute form is tried first, and readValue is used only when the attribute is
            // absent. If neither gives text, the shape's HTML text is left unchanged.
            if (htmlText == null) {
                htmlText = XmiUtil.readValue(htmlTextNode, null);
            }
            if (htmlText != null) {
                noteShape.setHtmlText(htmlText);
            }
        }

        // plainText is read from the element node itself, not from the htmlText child, with the
        // current plain text as the fallback.
        noteShape.setPlainText(XmiUtil.readProperty(elNode, "plainText", noteShape.getPlainText()));
    }

    /**
     * Empty: note text holds no references to resolve.
     */
    public void afterImport(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
    }
}

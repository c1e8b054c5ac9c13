/*
 * Exports a note as a uml:Comment. The body step writes the type, id, name and body text, adds an
 * htmlValue extension entry when one is set, and always adds the model type. The relationships
 * starting at the note and then those ending at it are walked. Each anchor among them adds one
 * annotatedElement reference to the element at its other end, but only when the exporter accepts
 * that element as valid. Documentation export is overridden to write nothing for comments.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.model.AnchorElement;
import app.model.Classifier;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.NoteElement;
import app.xmi.export2.ModelElementExporter;
import app.xmi.export.ExportContext;
import app.melvobex.XmiExporter;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class CommentWriter extends ModelElementExporter {

    /**
     * Comments write no documentation.
     */
    @Override
    protected void exportDocumentation(
            ModelElement3 me,
            XmlElement xml,
            DocumentationProperty documentation,
            ExportContext context) {

    }

    /**
     * Writes the comment, then every element it is anchored to (through incoming
     * or outgoing relationships) as an annotatedElement reference.
     */
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

        writeCommentBody(element, node, context);

        Classifier comment = (Classifier) element;
        // Relationships leaving the note are handled before those arriving at it, so the
        // annotatedElement children follow that order.
        Iterator it = comment.fromRelationshipIterator();
        if (it.hasNext()) {
            while (it.hasNext()) {
                writeAnnotatedLink(element, (ModelRelationship) it.next(), node, context);
            }
        }

        it = comment.toRelationshipIterator();
        if (it.hasNext()) {
            while (it.hasNext()) {
                writeAnnotatedLink(element, (ModelRelationship) it.next(), node, context);
            }
        }

    }

    private void writeCommentBody(ModelElement3 element, XmlElement node, ExportContext context) {
        NoteElement comment = (NoteElement) element;

        node.setAttribute("xmi:type", "uml:Comment");
        node.setAttribute("xmi:id", context.getElementId(comment));

        XmiPropertyIo.exportName(comment, node);
        node.setAttribute("body", comment.getBody());

        String htmlValue = comment.getHtmlValue();
        // the HTML value is written only when it is set
        if (htmlValue != null) {
            XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
            XmlElement e = ext.addChild("htmlValue");
            e.setAttribute("value", htmlValue);
        }
        // The model type entry is written in every case, after any htmlValue entry.
        XmlElement e = XmiPropertyWriter.getOrCreateExtension(node);
        e = e.addChild("type");
        e.setAttribute("value", comment.getModelType());
    }

    /**
     * Writes a reference to the element at the other end of an anchor.
     */
    private void writeAnnotatedLink(ModelElement3 element, ModelRelationship me, XmlElement node, ExportContext context) {
        // Relationships that are not anchors are skipped. The other end is chosen by identity: if
        // the from end is not this note, the from end is used, otherwise the to end. For an anchor
        // from a class to the note, the class is referenced.
        if (me instanceof AnchorElement) {
            ModelElement3 from = null;
            if (me.getFromModelElement() != element) {
                from = me.getFromModelElement();
            } else {
                from = me.getToModelElement();
            }
            // A null other end, or one that isValidModelElement rejects, adds no reference.
            if (from != null) {
                XmiExporter exporter = context.getExporter();
                boolean valid = exporter.isValidModelElement(from);
                if (valid) writeAnnotatedElementRef(from, node, context);
            }
        }
    }

    protected void writeAnnotatedElementRef(ModelElement3 m, XmlElement node, ExportContext context) {
        XmlElement e = node.addChild("annotatedElement");
        e.setAttribute("xmi:idref", context.getElementId(m));
    }

}

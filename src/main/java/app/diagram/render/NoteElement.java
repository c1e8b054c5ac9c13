/*
 * Imports a diagram note. Acceptance creates, registers and loads a named-element handler and
 * makes it this renderer's parent. Preparation processes that handler, takes its figure as the
 * note model, attaches it to the presentation and fills plain and HTML text from the "text"
 * attribute. Finishing creates anchor connectors from the note to up to two linked elements,
 * skipping any element already attached through an existing anchor. onPrepare and finish cast
 * getParent().getFigure() to NoteModel, so they rely on accepts having set that handler.
 */
package app.diagram.render;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.connectors.AnchorConnector;
import app.diagram.load.ElementLoader;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import uml.xmi.handlers.NamedElementHandler;
import app.model.keys.VisualUmlImporter;
import app.model.AnchorElement;
import app.model.Classifier;
import app.model.NoteModel;
import app.shapes.AnchorShape;
import app.xml.XmlElement;

public class NoteElement extends ElementRenderer {
    public NoteElement() {
        super("NOTE");
    }

    /**
     * The note's model id is its own element id, which is the same id given to the handler in
     * accepts.
     */
    @Override
    protected String readModelId(XmlElement node) {
        return getElementId();
    }

    @Override
    protected boolean accepts(XmlElement node, ElementLoader parent, VisualUmlImporter ctx) {
        boolean accepted = super.accepts(node, parent, ctx);
        if (accepted) {
            // The handler is loaded immediately and then set as parent. Later steps read the note
            // model through getParent().
            NamedElementHandler handler = new NamedElementHandler("NOTE", getElementId());
            ctx.addHandler(handler, node, this);
            handler.load(node, parent, ctx);
            setParent(handler);
        }
        return accepted;
    }

    @Override
    protected void onPrepare(VisualUmlImporter ctx, ElementLoader parent) {
        super.onPrepare(ctx, parent);
        ((DiagramNode)getPresentation()).setExpanded(true);
        // Processing the handler first makes its figure available; the next line casts that figure
        // to NoteModel.
        ctx.processHandler(getParent(), parent, null, null);
        NoteModel noteElement = (NoteModel)getParent().getFigure();
        attachModel(getPresentation(), noteElement, ctx);
        setFigure(noteElement);
        // Without a text attribute, the note model's text is left as it is.
        String plainValue = readString(getNode(), "text", (String)null);
        if (plainValue != null) {
            noteElement.setPlainText(plainValue);
            noteElement.setHtmlText(toHtml(plainValue));
        }
    }

    @Override
    public void finish(VisualUmlImporter ctx) {
        super.finish(ctx);
        XmlElement node = getNode();
        AnchorShape anchorShape = (AnchorShape)getPresentation();
        NoteModel noteElement = (NoteModel)getParent().getFigure();
        // Without a notelinkedto child, no anchors are created.
        XmlElement linkedTo = findChild(node, "notelinkedto", true);
        if (linkedTo != null) {
            // elements already connected to this note by an anchor
            Collection<Object> excluded = new HashSet<>();
            // Outgoing anchor connectors contribute ends A and B, and incoming ones contribute
            // ends C and D. Non-anchor connectors are ignored.
            Iterator iter = anchorShape.getOutgoingConnections();
            while (iter.hasNext()) {
                Connector connector = (Connector)iter.next();
                if ((Object)connector instanceof AnchorConnector) {
                    if (connector.getEndA() != null && !excluded.contains(connector.getEndA())) {
                        excluded.add(connector.getEndA());
                    }
                    if (connector.getEndB() != null && !excluded.contains(connector.getEndB())) {
                        excluded.add(connector.getEndB());
                    }
                }
            }
            Iterator iIter = anchorShape.getIncomingConnections();
            while (iIter.hasNext()) {
                Connector connector = (Connector)iIter.next();
                if ((Object)connector instanceof AnchorConnector) {
                    if (connector.getEndC() != null && !excluded.contains(connector.getEndC())) {
                        excluded.add(connector.getEndC());
                    }
                    if (connector.getEndD() != null && !excluded.contains(connector.getEndD())) {
                        excluded.add(connector.getEndD());
                    }
                }
            }
            // There are two link slots, the id and id2 attributes. Either may be absent and is
            // then skipped.
            String[] links = new String[2];
            links[0] = linkedTo.getAttribute("id", (String)null);
            links[1] = linkedTo.getAttribute("id2", (String)null);
            for (int i = 0; i < links.length; i++) {
                if (links[i] != null) {
                    // The target key joins the loader's element id, a dot and the link id; for
                    // example, loader d1 and link c7 give d1.c7. Unknown targets are skipped.
                    DiagramElement target = ctx.findConnector(getLoader().getElementId() + "." + links[i]);
                    if (target != null && !excluded.contains(target)) {
                        // The anchor model and its connector share the key note id + "-" + link
                        // id. The classifier is set only when the target's model element is a
                        // Classifier.
                        AnchorElement anchorModel = (AnchorElement)ctx.resolveElementWithParent(getElementId() + "-" + links[i], "Anchor", null, null);
                        anchorModel.setOwner(noteElement);
                        if (target.getModelElement() instanceof Classifier) {
                            anchorModel.setClassifier((Classifier)target.getModelElement());
                        }
                        Connector connector = (Connector)ctx.resolveConnector(getElementId() + "-" + links[i], "Anchor", getLoader());
                        connector.setAnchorShape(anchorShape);
                        // A target that is not a DiagramNode is cast to Connector, so an anchor
                        // can end on another connector.
                        if (target instanceof DiagramNode) {
                            connector.setTarget((DiagramNode)target);
                        } else {
                            connector.setTarget((Connector)target);
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps each line of the plain text in its own <p> inside <html><body>, and line terminators
     * stay inside the paragraph. For example, "a\nb" becomes
     * <html><body><p>a\n</p><p>b</p></body></html>. Null input returns null.
     */
    private static String toHtml(String plain) {
        String html = null;
        if (plain != null) {
            StringBuffer htm = new StringBuffer(256);
            htm.append("<html><body>");
            StringBuffer buf = new StringBuffer(plain);
            for (String chunk = nextLine(buf); chunk != null; chunk = nextLine(buf)) {
                htm.append("<p>");
                htm.append(chunk);
                htm.append("</p>");
            }
            htm.append("</body></html>");
            html = htm.toString();
        }
        return html;
    }

    /**
     * Removes and returns the first line of buf with its terminator, or null when buf is empty.
     * The earliest of \r\n, \r and \n wins. At equal positions \r\n is tested first, so a CRLF
     * pair stays one terminator. Text without any terminator is returned whole and empties buf.
     */
    private static String nextLine(StringBuffer buf) {
        if (buf.length() == 0) {
            return null;
        } else {
            int nlidx = buf.indexOf("\r\n");
            int ridx = buf.indexOf("\r");
            int nidx = buf.indexOf("\n");
            if (nlidx < 0) {
                // Missing terminators become MAX_VALUE so that they lose every comparison below.
                nlidx = Integer.MAX_VALUE;
            }
            if (ridx < 0) {
                ridx = Integer.MAX_VALUE;
            }
            if (nidx < 0) {
                nidx = Integer.MAX_VALUE;
            }
            if (nlidx != Integer.MAX_VALUE && nlidx <= ridx && nlidx <= nidx) {
                String line = buf.substring(0, nlidx + "\r\n".length());
                buf.delete(0, nlidx + "\r\n".length());
                return line;
            } else if (ridx != Integer.MAX_VALUE && ridx <= nlidx && ridx <= nidx) {
                String line = buf.substring(0, ridx + "\r".length());
                buf.delete(0, ridx + "\r".length());
                return line;
            } else if (nidx != Integer.MAX_VALUE && nidx <= nlidx && nidx <= ridx) {
                String line = buf.substring(0, nidx + "\n".length());
                buf.delete(0, nidx + "\n".length());
                return line;
            } else {
                String line = buf.toString();
                buf.delete(0, buf.length());
                return line;
            }
        }
    }
}

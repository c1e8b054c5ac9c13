/*
 * Reads XMI presentation elements into diagram elements. computeHandlerKey takes the subject id
 * from the first Foundation.Core reference of the subject. When that subject pairs a comment with
 * exactly one other element, it instead stores both ids in fields and returns no subject id.
 * hasHandlerKey, getPreferredShapeType and applyElementSettings read those fields, so
 * computeHandlerKey must run on a node before they do. createElement turns "Role" descriptors into
 * updates of association end bounds found through an index, and it indexes every association it
 * creates. A later step lifts interaction message labels above their connectors.
 */
package v.xmiimport2;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.layout.AnchorPlacement;
import app.connectors.AnchorConnector;
import app2.view.DiagramElementWrapper;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.EdgeGeometry;
import app.diagram12.DiagramElementImporter;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram12.LinkVisitor;
import app.diagram.sequence.ModelElementReader;
import xmi.interaction.CommunicationLinkImporter;
import xmi.interaction.SequenceMessageImporter;
import uml.diagram.DiagramHolderWithIndex;
import uml.diagram.ElementIndex;
import app.xml.XmlElement;

public class XmiPresentationImporter extends ModelElementReader {

    /**
     * Both ids are set only when a subject pairs a comment with exactly one other element, and
     * they are reset each time a handler key is computed for a node.
     */
    private String xmiId1;
    private String xmiId2;

    @Override
    protected String computeHandlerKey(XmlElement xmiNode, DiagramContext context) {
        String subjectId = null;
        // Both ids are cleared first, so an anchor pair from the previous node cannot leak into
        // this one.
        xmiId1 = null;
        xmiId2 = null;
        // The UML: subject tag is tried first, and the Foundation.Core form is the fallback.
        XmlElement subjectNode = xmiNode.getChild("UML:PresentationElement.subject", 0);
        if (subjectNode == null) {
            subjectNode = xmiNode.getChild("Foundation.Core.PresentationElement.subject", 0);
        }
        if (subjectNode != null) {
            ArrayList subjectNodes = new ArrayList();
            boolean hasComment = false;
            Iterator iter = subjectNode.allChildren();
            while (iter.hasNext()) {
                XmlElement refNode = (XmlElement) iter.next();
                // Only references whose tag starts with Foundation.Core. are counted; other
                // children are ignored.
                if (refNode.getTagName().startsWith("Foundation.Core.")) {
                    subjectNodes.add(refNode);
                    hasComment |= refNode.getTagName().equals("Foundation.Core.Comment");
                }
            }
            // A comment with exactly one other subject becomes an anchor between the two
            if (hasComment && subjectNodes.size() == 2) {
                xmiId1 = ((XmlElement) subjectNodes.get(0)).getAttributeValue("xmi.idref");
                xmiId2 = ((XmlElement) subjectNodes.get(1)).getAttributeValue("xmi.idref");
                // Clearing the list leaves no subject id, so an anchor pair's key comes from the
                // superclass.
                subjectNodes.clear();
            }
            if (subjectNodes.size() > 0) {
                // Otherwise the first qualifying reference, in document order, gives the key.
                subjectId = ((XmlElement) subjectNodes.get(0)).getAttributeValue("xmi.idref");
            }
        }
        if (subjectId != null) {
            return subjectId;
        }
        return super.computeHandlerKey(xmiNode, context);
    }

    @Override
    protected boolean hasHandlerKey() {
        // An anchor pair reports no handler key, whatever the superclass would say.
        if (xmiId1 != null && xmiId2 != null) {
            return false;
        }
        return super.hasHandlerKey();
    }

    @Override
    public String getPreferredShapeType(XmlElement xmiNode, ModelElement3 instance) {
        String shapeType = super.getPreferredShapeType(xmiNode, instance);
        // Anchor is used only when the superclass names no shape and both anchor ids are set.
        if (shapeType == null && xmiId1 != null && xmiId2 != null) {
            return "Anchor";
        }
        return shapeType;
    }

    @Override
    protected DiagramElement createElement(XmlElement element, DiagramContext context, boolean[] addedNew) {
        String role = element.getAttribute("style", (String) null);
        // A Role descriptor never produces an element. It updates an existing association's end
        // bounds, reports that through addedNew[0], and returns null.
        if (role != null && role.equals("Role")) {
            DiagramHolderWithIndex diagram = (DiagramHolderWithIndex) context.getValidator();
            ElementIndex indexer = diagram.getIndex();
            // The flag is true unless comments are shown, and it is passed on as the offset
            // argument to scaleCoordinate.
            boolean inverse = true;
            if (diagram.isShowComments()) {
                inverse = false;
            }
            // This call also resets the anchor id fields as a side effect.
            String subjectId = computeHandlerKey(element, context);
            if (subjectId != null) {
                DiagramElementWrapper wrapper = indexer.findByEndpointId(subjectId);
                if (wrapper != null) {
                    Association2 assoc = (Association2) wrapper.getModel();
                    // The from end is checked first. If the subject matches neither end, the
                    // bounds stay unchanged and addedNew is not set.
                    if (assoc.getFrom().getId().equals(subjectId)) {
                        Rectangle r = adjustRectangle(wrapper.getFromRoleBounds(), element, inverse);
                        if (r != null) {
                            wrapper.setFromRoleBounds(r.x, r.y, r.width, r.height);
                            addedNew[0] = true;
                        }
                    } else if (assoc.getTo().getId().equals(subjectId)) {
                        Rectangle r = adjustRectangle(wrapper.getToRoleBounds(), element, inverse);
                        if (r != null) {
                            wrapper.setToRoleBounds(r.x, r.y, r.width, r.height);
                            addedNew[0] = true;
                        }
                    }
                }
            }
            return null;
        }
        DiagramElement elem = super.createElement(element, context, addedNew);
        // Only associations with both ends set are indexed, so a later Role descriptor can find
        // them by an endpoint id.
        ElementIndex indexer = ((DiagramHolderWithIndex) context.getValidator()).getIndex();
        if (elem != null && (Object) elem instanceof DiagramElementWrapper) {
            ModelElement3 assoc = elem.getModel();
            if (assoc != null && assoc.getModelType().equals("Association")) {
                Association2 association = (Association2) assoc;
                if (association.getFrom() != null && association.getTo() != null) {
                    indexer.add((DiagramElementWrapper) (Object) elem);
                }
            }
        }
        return elem;
    }

    private Rectangle adjustRectangle(Rectangle box, XmlElement descriptor, boolean offset) {
        if (box == null) {
            // A missing box is treated as a zero rectangle, so any non-zero value read from the
            // descriptor counts as changed.
            box = new Rectangle(0, 0, 0, 0);
        }
        Rectangle result = DiagramElementImporter.readGeometry(descriptor, box.x, box.y, box.width, box.height);
        if (result != null) {
            // Only fields that readGeometry changed are scaled. With a box at x 10 and y 0, a read
            // result of x 10 and y 40 leaves x alone and scales only y.
            if (box.x != result.x) {
                result.x = CommunicationLinkImporter.scaleCoordinate(result.x, offset);
            }
            if (box.y != result.y) {
                result.y = CommunicationLinkImporter.scaleCoordinate(result.y, offset);
            }
            if (box.width != result.width) {
                result.width = CommunicationLinkImporter.scaleCoordinate(result.width, offset);
            }
            if (box.height != result.height) {
                result.height = CommunicationLinkImporter.scaleCoordinate(result.height, offset);
            }
        }
        return result;
    }

    @Override
    protected void applyElementSettings(XmlElement xmiNode, DiagramContext context, DiagramElementBuilder handler) {
        // The anchor is wired before the superclass settings run, and only for the pair stored by
        // computeHandlerKey when the current element is an AnchorConnector.
        if (xmiId1 != null && xmiId2 != null && (Object) getElement() instanceof AnchorConnector) {
            ModelElement3 source = context.findModel(xmiId1);
            ModelElement3 target = context.findModel(xmiId2);
            if (source != null && target != null) {
                Diagram2 diagram = handler.getContext().getDiagram();
                DiagramElement endpoint1 = diagram.findElement(source);
                DiagramElement endpoint2 = diagram.findElement(target);
                if (endpoint1 != null && endpoint2 != null) {
                    ModelElement3 anchor = ElementBuilder.createNamed("Anchor", context);
                    // Source and target are set on the model only for Classifier ends, while the
                    // connector's ends are attached to the matching node or connector either way.
                    if (anchor instanceof Relationship2) {
                        if (source instanceof Classifier) {
                            ((Relationship2) anchor).setSource((Classifier) source);
                        }
                        if (target instanceof Classifier) {
                            ((Relationship2) anchor).setTarget((Classifier) target);
                        }
                        Connector conn = (Connector) getElement();
                        conn.setModel(anchor);
                        if (endpoint1 instanceof DiagramNode) {
                            conn.setSourceNode((DiagramNode) endpoint1);
                        } else if (endpoint1 instanceof Connector) {
                            conn.setSourceConnector((Connector) endpoint1);
                        }
                        if (endpoint2 instanceof DiagramNode) {
                            conn.setTargetNode((DiagramNode) endpoint2);
                        } else if (endpoint2 instanceof Connector) {
                            conn.setTargetConnector((Connector) endpoint2);
                        }
                        // A placement callback is queued only when AnchorPlacement returns one.
                        AnchorPlacement dispatcher = AnchorPlacement.create(conn, context.isRegisteredView(conn));
                        if (dispatcher != null) {
                            context.addCallback(new CacheResetListener(dispatcher));
                        }
                    }
                }
            }
        }
        super.applyElementSettings(xmiNode, context, handler);
        DiagramElement element = getElement();
        if (element != null) {
            Diagram2 diagram = element.getOwnerDiagram();
            // The label lift applies only to connectors of type Message in an InteractionDiagram.
            if (diagram != null && "InteractionDiagram".equals(diagram.getDiagramType()) && element instanceof Connector) {
                Connector conn = (Connector) element;
                if ("Message".equals(conn.getTypeName())) {
                    EdgeGeometry geom = conn.getLocation();
                    if (geom != null) {
                        // A message's label stands 10 above the connector's y, so a message at
                        // y 200 gets its label at 190. This runs after the superclass settings, so
                        // it takes effect over them.
                        geom.setY(conn.getY() - 10);
                    }
                }
            }
        }
    }

    @Override
    protected LinkVisitor createHandler(DiagramElement element) {
        // Nodes get a CommunicationLinkImporter, and every other element gets a
        // SequenceMessageImporter.
        if (element instanceof DiagramNode) {
            return new CommunicationLinkImporter();
        } else {
            return new SequenceMessageImporter();
        }
    }
}

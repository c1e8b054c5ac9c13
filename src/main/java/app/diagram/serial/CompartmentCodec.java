/*
 * Reads the compartment and partition id lists a shape keeps in its XMI extension, then attaches
 * the matching diagram nodes to that shape. readFrom runs during the first pass and stores three
 * id arrays on the ModelRef. afterImport runs during the second pass, when the other elements
 * exist: it looks each stored id up among the diagram's elements and calls addContainedNode for
 * each match. The id lists are the only state carried between the two calls, so afterImport links
 * nothing unless readFrom stored ids first.
 */
package app.diagram.serial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.util.Logger;
import xmi.util.XmiUtil;
import app.shapes.ModelRef;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;

public class CompartmentCodec implements UmlXmiNames, ElementCodec {
    public void readFrom(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        // The cast expects the importer to route only ModelRef elements here; for any other
        // element it throws ClassCastException.
        ModelRef modelRef = (ModelRef) el;

        XmlElement modelRefExtensionNode = XmiUtil.readExtension(elNode);
        if (modelRefExtensionNode != null) {
            String[] ids, id;
            // An id list is stored only when the container child exists and yields at least one
            // id, so a missing or empty list leaves the ModelRef's current ids unchanged.
            if ((ids = readReferences(modelRefExtensionNode, "compartments", "compartment")) != null && (ids != null) ? (ids.length > 0) : false) {
                modelRef.setCompartmentIds(ids);
            }

            // Horizontal and vertical partitions both use child elements named partition, and only
            // the container name tells them apart.
            if ((id = readReferences(modelRefExtensionNode, "horizontalPartitions", "partition")) != null && (id != null) ? (id.length > 0) : false) {
                modelRef.setHorizontalPartitionIds(id);
            }

            if ((id = readReferences(modelRefExtensionNode, "verticalPartitions", "partition")) != null && id.length > 0) {
                modelRef.setVerticalPartitionIds(id);
            }
        }
    }

    public void afterImport(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        Diagram2 diagram = el.getDiagram();
        if (diagram != null) {
            ModelRef modelRef = (ModelRef) el;

            String[] children;
            // The lists are linked in the order compartments, horizontal, vertical. An id that
            // appears in two lists causes two addContainedNode calls for the same node.
            if ((children = modelRef.getCompartmentIds()) != null)
                linkShapes(diagram, modelRef, children);
            if ((children = modelRef.getHorizontalPartitionIds()) != null)
                linkShapes(diagram, modelRef, children);
            if ((children = modelRef.getVerticalPartitionIds()) != null)
                linkShapes(diagram, modelRef, children);
        } else {
            // With no diagram there are no elements to search, so linking is skipped and only a
            // warning is logged.
            Logger.warn("[XMI Exporter] DiagramElement has no Diagram");
        }
    }

    private String[] readReferences(XmlElement elNode, String containerElementName, String childElementName) {
        String[] idRefs = null;

        // Only the first child with the container name is read. The method returns null when that
        // child is missing, and an empty array when it exists but no child yields an id; for
        // example, two partition children without an id give length 0.
        XmlElement containerElNode = elNode.getChild(containerElementName, 0);
        if (containerElNode != null) {
            Collection<String> ids = (Collection) new ArrayList<String>();

            Iterator<XmlElement> iterator = containerElNode.children(childElementName);
            while (iterator.hasNext()) {
                XmlElement childElNode = iterator.next();

                // Children from which readIdRef gets no id are skipped rather than stored as null.
                String id = XmiUtil.readIdRef(childElNode, null);
                if (id != null) {
                    ids.add(id);
                }
            }
            String[] strings = new String[ids.size()];
            idRefs = ids.toArray(strings);
        }

        return idRefs;
    }

    private void linkShapes(Diagram2 diagram, DiagramElement el, String[] nodeIds) {
        int length = (nodeIds == null) ? 0 : nodeIds.length;

        for (int i = 0; i < length; i++) {
            String id = nodeIds[i];

            // A fresh element iterator is requested for each id, so every lookup starts from the
            // beginning of the diagram's elements.
            DiagramElement childEl = DiagramElementBuilder.findElementById(diagram.getElementIterator(), id);

            // Ids that match no element, or match an element that is not a DiagramNode, are
            // skipped without any message.
            if (childEl != null && childEl instanceof DiagramNode) {
                DiagramNode childNode = (DiagramNode) childEl;

                el.addContainedNode(childNode);
            }
        }
    }
}

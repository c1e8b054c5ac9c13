/*
 * Records which shapes a partition contains, and reads back which partition a compartment belongs
 * to. writeTo adds one containedShape child, carrying only an idref, for each contained shape
 * under a containedShapes container. readFrom reads the horizontalPartition and verticalPartition
 * references into the compartment. afterImport, run once the elements exist, reads the
 * containedShapes list again from the same XML node and attaches each matching DiagramNode with
 * addContainedNode. Ids are accepted either as a plain idref attribute or through
 * XmiUtil.readIdRef.
 */
package app.diagram.serial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import xmi.util.XmiUtil;
import app.shapes.CompartmentShape;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;

public class PartitionCodec implements UmlXmiNames, WriteCodec {
    public void writeTo(DiagramElement el, XmlElement elNode, ExportContext exportContext) {
        CompartmentShape partition = (CompartmentShape) el;

        // A partition with no contained shapes gets no container child, so readReferences later
        // returns null for it and nothing is linked.
        writeContainedShapes(elNode, partition.getContainedShapes(), "containedShapes", "containedShape");
    }

    private void writeContainedShapes(XmlElement elNode, DiagramElement[] childElements, String containerElementName, String childElementName) {
        int length = (childElements == null) ? 0 : childElements.length;
        if (length > 0) {
            XmlElement containerElNode = elNode.addChild(containerElementName);
            for (int i = 0; i < length; i++) {
                DiagramElement childElement = childElements[i];
                XmlElement childElementNode = containerElNode.addChild(childElementName);
                // Only the id is written, so on import the reference resolves only if the diagram
                // holds an element under that id.
                childElementNode.setAttribute("idref", childElement.getId());
            }
        }
    }

    public void readFrom(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        CompartmentShape compartment = (CompartmentShape) el;

        // Both references go through the same setter. When a node has both, the vertical one is
        // applied second.
        String idRef = readReference(elNode, "horizontalPartition");
        if (idRef != null) {
            compartment.setPartition(idRef);
        }

        idRef = readReference(elNode, "verticalPartition");
        if (idRef != null) {
            compartment.setPartition(idRef);
        }
    }

    public void afterImport(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        Diagram2 diagram = el.getDiagram();
        if (diagram != null) {
            // The map holds at most one entry, keyed by this element's id. The lookup just below
            // returns the list just read, or null when there is none, and linkShapes treats null
            // as an empty list.
            Map<String, String[]> idsMap = (Map) new HashMap<String, String>();

            String[] ids = readReferences(elNode, "containedShapes", "containedShape");
            if (ids != null) {
                idsMap.put(el.getId(), ids);
            }
            String[] children = idsMap.get(el.getId());
            linkShapes(diagram, el, children);
        }
    }

    private String readReference(XmlElement elNode, String childElementName) {
        String id = null;

        XmlElement childElNode = elNode.getChild(childElementName, 0);
        if (childElNode != null) {
            // The plain idref attribute is tried first, so when both forms are present the
            // attribute's value is used.
            id = childElNode.getAttribute("idref", (String) null);
            if (id == null) {
                // The fallback reads the alternative idref form from the child.
                id = XmiUtil.readIdRef(childElNode, null);
            }
        }

        return id;
    }

    private String[] readReferences(XmlElement elNode, String containerElementName, String childElementName) {
        String[] idRefs = null;

        // Only the first container child counts. The method returns null when that child is
        // missing, and an empty array when no child yields an id under either form.
        XmlElement containerElNode = elNode.getChild(containerElementName, 0);
        if (containerElNode != null) {
            Collection<String> ids = (Collection) new ArrayList<String>();

            Iterator<XmlElement> iterator = containerElNode.children(childElementName);
            while (iterator.hasNext()) {
                XmlElement childElNode = iterator.next();

                String id = childElNode.getAttribute("idref", (String) null);
                if (id == null) {
                    id = XmiUtil.readIdRef(childElNode, null);
                }
                if (id != null) {
                    ids.add(id);
                }
            }
            String[] strings = new String[ids.size()];
            idRefs = ids.toArray(strings);
        }

        return idRefs;
    }

    /**
     * Ids with no matching element, or whose element is not a DiagramNode, are skipped. A
     * duplicated id is attached once per occurrence in the list.
     */
    private void linkShapes(Diagram2 diagram, DiagramElement el, String[] nodeIds) {
        int length = (nodeIds == null) ? 0 : nodeIds.length;

        for (int i = 0; i < length; i++) {
            String id = nodeIds[i];

            DiagramElement childEl = DiagramElementBuilder.findElementById(diagram.getElementIterator(), id);

            if (childEl != null && childEl instanceof DiagramNode) {
                DiagramNode childNode = (DiagramNode) childEl;

                el.addContainedNode(childNode);
            }
        }
    }
}

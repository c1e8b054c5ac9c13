package app.layout3;

import java.util.Iterator;

import app.diagram.DiagramElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.GraphXmiNames;
import app.xml.XmlElement;
import netbeans.importer.DiagramObject;
import netbeans.importer.ProjectScan;

/**
 * Builds one diagram element from a node, edge or compartment of a graph-format diagram file found
 * through the project scan. The element is keyed by its presentation id, and its model element is
 * the one the scanned diagram information names for that key. Edges of an association class keep
 * the partner edges' data (node, connector, label and style data) that their handlers hand on, and
 * a lifeline keeps its vertical position (the ordinal) for the messages attached to it.
 */
public class ActivityShapeLayout extends DiagramElementBuilder {

    private final ProjectScan scan;

    private XmlElement nodeData;
    private XmlElement connectorData;
    private XmlElement labelData;
    private XmlElement styleData;
    private int ordinal;

    public ActivityShapeLayout(ProjectScan scan) {
        this.scan = scan;
    }

    /**
     * The key under which the scan registers a graph element: the presentation id of a node or
     * edge, or, for a sub-compartment of a partition, state or combined fragment, the owning
     * entry's MEID and the compartment's MEID joined by "-". Any other element has no key.
     */
    public static String buildKey(XmlElement element) {
        if (element == null) {
            return null;
        }
        String tag = element.getTagName();
        if (GraphXmiNames.node.equals(tag) || GraphXmiNames.edge.equals(tag)) {
            return element.getAttribute(GraphXmiNames.peId, (String) null);
        }
        if (GraphXmiNames.compartment.equals(tag)) {
            String meid = element.getAttribute("MEID", (String) null);
            // The owner is the entry above the engine that holds the compartments.
            XmlElement parent = element.getParent();
            while (parent != null && !GraphXmiNames.engine.equals(parent.getTagName())) {
                parent = parent.getParent();
            }
            XmlElement owner = parent == null ? null : parent.getParent();
            String ownerMeid = owner == null ? null : owner.getAttribute("MEID", (String) null);
            if (meid != null && ownerMeid != null) {
                return ownerMeid + "-" + meid;
            }
        }
        return null;
    }

    /** The scanned diagram object of this element, null when the scan holds none. */
    public DiagramObject findProfile() {
        String key = buildKey(getNode());
        return key == null ? null : scan.findObject(key);
    }

    /**
     * The named connector of this node, with its constant offset; null when the node lists no
     * connector of that name.
     */
    public ConnectorInfo findConnector(String name) {
        XmlElement connectors = getNode() == null ? null : getNode().getChild(GraphXmiNames.connectors, 0);
        if (connectors == null || name == null) {
            return null;
        }
        for (Iterator it = connectors.getChildren(GraphXmiNames.connector); it.hasNext();) {
            XmlElement connector = (XmlElement) it.next();
            if (name.equals(connector.getAttribute("name", (String) null))) {
                return new ConnectorInfo(name, (int) connector.getDouble(GraphXmiNames.constantOffset, -1));
            }
        }
        return null;
    }

    @Override
    protected XmlElement resolveNode(XmlElement xe) {
        // The graph element itself carries its center, size and bends.
        return xe;
    }

    @Override
    protected String computeIdentifier(XmlElement xe, DiagramContext ctx) {
        return buildKey(xe);
    }

    @Override
    protected String computeHandlerKey(XmlElement xe, DiagramContext ctx) {
        // The scan stores the model element's MEID as the object's caption.
        String key = buildKey(xe);
        DiagramObject object = key == null ? null : scan.findObject(key);
        return object == null ? null : object.caption;
    }

    /** The built diagram element. */
    public DiagramElement getFigure() {
        return getElement();
    }

    public XmlElement getNodeData() {
        return nodeData;
    }

    public void setNodeData(XmlElement nodeData) {
        this.nodeData = nodeData;
    }

    public XmlElement getConnectorData() {
        return connectorData;
    }

    public void setConnectorData(XmlElement connectorData) {
        this.connectorData = connectorData;
    }

    public XmlElement getLabelData() {
        return labelData;
    }

    public void setLabelData(XmlElement labelData) {
        this.labelData = labelData;
    }

    public XmlElement getStyleData() {
        return styleData;
    }

    public void setStyleData(XmlElement styleData) {
        this.styleData = styleData;
    }

    /** The element's stored vertical position (a lifeline's y), which message connectors add to. */
    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }
}

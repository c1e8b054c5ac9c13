/*
 * Turns a swimlane element into a swimlane model with one partition, one header node and one
 * compartment per swimlane entry. It accepts the element only when at least one swimlane entry
 * exists. Preparation resolves the swimlane model, lays the lanes out in document order and
 * records their header and compartment ids. It then detaches children whose ids were not produced
 * in that pass. After finishing, sibling nodes that have no owner and lie fully inside a
 * compartment are moved into it.
 */
package app.diagram.render;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.load.ElementLoader;
import app.diagram.ConnectorTarget;
import app.view.DiagramNode;
import app.model.keys.VisualUmlImporter;
import app.model.ActivityPartition;
import app.model.uml.ActivitySwimlane2;
import app.model.ChildFilter;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.xml.XmlElement;

/**
 * ElementRenderer for the <code>ActivitySwimlane2</code> element.
 */
public class ActivitySwimlaneElement extends ElementRenderer {
    public ActivitySwimlaneElement() {
        super("ActivitySwimlane2");
    }

    /**
     * Rejects an element that passes the base check when its swimlanes child is missing or holds
     * zero swimlane entries.
     */
    @Override
    protected boolean accepts(XmlElement node, ElementLoader parent, VisualUmlImporter ctx) {
        boolean accepted = super.accepts(node, parent, ctx);
        if (accepted) {
            accepted = false;
            XmlElement swimlanes = findChild(node, "swimlanes", true);
            if (swimlanes != null) {
                accepted = swimlanes.getCount("swimlane") > 0;
            }
        }
        return accepted;
    }

    @Override
    protected void onPrepare(VisualUmlImporter ctx, ElementLoader parent) {
        XmlElement node = getNode();
        // The swimlane model is keyed by element id plus "_model". It becomes the parent of every
        // partition model resolved in the loop below.
        ActivitySwimlane2 swimlaneModel = (ActivitySwimlane2)ctx.resolveElement(getElementId() + "_model", "ActivitySwimlane2", parent);
        super.onPrepare(ctx, parent);
        ModelRef swimlane = (ModelRef)getPresentation();
        attachModel(swimlane, swimlaneModel, ctx);
        // Orientation defaults to H when absent. Any other value is treated as vertical and
        // selects the verticalPartitions property instead of horizontalPartitions.
        boolean horizontal = "H".equals(readString(node, "orientation", "H"));
        ChildFilter property;
        if (horizontal) {
            property = (ChildFilter)swimlaneModel.getModelPropertyByName("horizontalPartitions");
        } else {
            property = (ChildFilter)swimlaneModel.getModelPropertyByName("verticalPartitions");
        }
        XmlElement swimlanes = findChild(node, "swimlanes", true);
        if (swimlanes != null) {
            Collection<String> partitions = new ArrayList<String>();
            Collection<String> headers = new ArrayList<String>();
            // count numbers the lanes from 1, which gives the fallback ids x1, x2 and so on to
            // entries without an id attribute.
            int count = 0;
            Iterator iter = swimlanes.getChildren("swimlane");
            // x and y hold the running origin of the next lane. Horizontal lanes advance only y,
            // and vertical lanes advance only x.
            int x = swimlane.getX();
            int y = swimlane.getY();
            int width = swimlane.getWidth();
            int height = swimlane.getHeight();
            while (iter.hasNext()) {
                count = count + 1;
                XmlElement ss = (XmlElement)iter.next();
                String id = ss.getAttribute("id", (String)null);
                if (id == null) {
                    id = "x" + count;
                }
                // Lane thickness comes from the lane's width attribute, read through
                // readScaledInt. It defaults to 30.
                int itemSize = readScaledInt(ss, "width", 30);
                // Each partition model is keyed by element id + lane id + "_model". It is added to
                // the chosen partitions property only when not already contained, so a repeated
                // resolve does not list it twice.
                ActivityPartition header = (ActivityPartition)ctx.resolveElementWithParent(getElementId() + id + "_model", "ActivityPartition", swimlaneModel, property);
                if (!property.getValue().containsMetaModelElement(header)) {
                    property.getValue().addMetaModelElement(header);
                }
                // The lane's name attribute becomes the nickname; without one the partition's
                // current name is used.
                header.setNickname(ss.getAttribute("name", header.getName()));
                NamedNode partition = (NamedNode)ctx.resolveConnector(getElementId() + id + "_partition", "ActivityPartitionHeader", this);
                attachModel(partition, header, ctx);
                // copy font ref from parent
                applyFont(getLabelNode(node), partition);
                CompartmentShape compartment = (CompartmentShape)ctx.resolveConnector(getElementId() + id + "_compartment", "ActivitySwimlane2Compartment", this);
                // Horizontal lanes get a 20-wide header on the left, and the compartment fills the
                // remaining width. Example: a swimlane at (0,0), 300 wide, with lanes of 50 and 80
                // gives headers at y=0 and y=50 and compartments from x=20, each 280 wide.
                if (horizontal) {
                    compartment.setHorizontalHeader(partition.getId());
                    partition.setX(x);
                    partition.setY(y);
                    partition.setWidth(20);
                    partition.setHeight(itemSize);
                    compartment.setX(x + partition.getWidth());
                    compartment.setY(y);
                    compartment.setWidth(width - partition.getWidth());
                    compartment.setHeight(itemSize);
                    y = y + itemSize;
                } else {
                    // Vertical lanes get a header itemSize wide and 20 tall on top, and the
                    // compartment takes the rest of the height below it. x then moves right by
                    // itemSize.
                    compartment.setVerticalHeader(partition.getId());
                    partition.setX(x);
                    partition.setY(y);
                    partition.setWidth(itemSize);
                    partition.setHeight(20);
                    compartment.setX(x);
                    compartment.setY(y + partition.getHeight());
                    compartment.setWidth(itemSize);
                    compartment.setHeight(height - partition.getHeight());
                    x = x + itemSize;
                }
                swimlane.addNode(partition);
                swimlane.addNode(compartment);
                partitions.add(compartment.getId());
                headers.add(partition.getId());
            }
            // Horizontal lanes store the collected header ids as header ids and clear partition
            // ids. Vertical lanes store the same header ids as partition ids and clear header ids.
            String[] headerIds = new String[headers.size()];
            headers.toArray(headerIds);
            if (horizontal) {
                swimlane.setPartitionIds((String[])null);
                swimlane.setHeaderIds(headerIds);
            } else {
                swimlane.setHeaderIds((String[])null);
                swimlane.setPartitionIds(headerIds);
            }
            String[] compartmentIds = new String[partitions.size()];
            partitions.toArray(compartmentIds);
            swimlane.setCompartmentIds(compartmentIds);
            // now remove nodes that were no longer covered by the swimlanes definition
            DiagramNode[] children = swimlane.getChildNodes();
            int nodeCount = children == null ? 0 : children.length;
            for (int i = 0; i < nodeCount; i++) {
                DiagramNode child = children[i];
                if (child instanceof CompartmentShape) {
                    // Compartments are matched against the compartment ids built above. Named
                    // nodes are matched against the header ids, so leftovers from a lane no longer
                    // present lose their connector target.
                    if (!partitions.contains(child.getId())) {
                        child.setConnectorTarget((ConnectorTarget)null);
                    }
                } else if (child instanceof NamedNode) {
                    if (!headers.contains(child.getId())) {
                        child.setConnectorTarget((ConnectorTarget)null);
                    }
                }
            }
        }
    }

    /**
     * Runs after super.afterFinish. For each compartment child, the nodes of the loader's other
     * children are tested, and those lying fully inside the compartment's rectangle are added to
     * that compartment.
     */
    @Override
    public void afterFinish(VisualUmlImporter ctx) {
        super.afterFinish(ctx);
        if (getPresentation() instanceof ModelRef) {
            DiagramNode[] children = ((ModelRef)getPresentation()).getChildNodes();
            int nodeCount = children == null ? 0 : children.length;
            for (int i = 0; i < nodeCount; i++) {
                DiagramNode child = children[i];
                if (child instanceof CompartmentShape) {
                    Rectangle top = new Rectangle(child.getX(), child.getY(), child.getWidth(), child.getHeight());
                    ElementLoader parentEl = getLoader();
                    if (parentEl != null) {
                        ElementLoader[] children2 = parentEl.getChildren();
                        int nodeCount2 = children2 == null ? 0 : children2.length;
                        for (int j = 0; j < nodeCount2; j++) {
                            ElementLoader sib = children2[j];
                            if (sib != this && sib.getPresentation() instanceof DiagramNode) {
                                DiagramNode other = (DiagramNode)sib.getPresentation();
                                // Nodes that already have an owner are skipped.
                                if (other.getOwner() == null) {
                                    Rectangle under = new Rectangle(other.getX(), other.getY(), other.getWidth(), other.getHeight());
                                    // Rectangle.contains needs full containment, so a node
                                    // straddling a lane border is not attached.
                                    if (top.contains(under)) {
                                        // this node is under this one - attach
                                        child.addNode(other);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

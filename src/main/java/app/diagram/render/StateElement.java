/*
 * Imports state and activity node elements. Acceptance maps resolved model names to specific node
 * types. Preparation adds region label nodes to container presentations: one per swimlane entry
 * when the swimlanes count is positive, otherwise an equal split for composite states. Both
 * layouts start 20 units below the container top and span its full width. After finishing, sibling
 * nodes with no owner that lie fully inside a region are moved into it, and their models become
 * children of the region model; package presentations instead attach their contained elements.
 */
package app.diagram.render;

import java.awt.Rectangle;
import java.util.Iterator;

import app.diagram.load.ElementLoader;
import app.view.DiagramNode;
import app.model.keys.VisualUmlImporter;
import app.model.Classifier3;
import app.model.RegionElement;
import app.shapes.ContainerNode;
import app.shapes.LabelNode;
import app.shapes.PackageNode;
import app.xml.XmlElement;

/**
 * ElementRenderer for the <code>State2</code> element.
 */
public class StateElement extends ModelBoundRenderer {
    public StateElement() {
        super("State2");
    }

    /**
     * Each listed model name is copied unchanged into the type name, and any other name keeps
     * State2. The type is set before super.accepts so the base check sees it.
     */
    @Override
    protected boolean accepts(XmlElement node, ElementLoader parent, VisualUmlImporter ctx) {
        String stereotype = resolveModelName(node, ctx);
        if ("InitialPseudoState".equals(stereotype)) {
            setTypeName("InitialPseudoState");
        } else if ("FinalState2".equals(stereotype)) {
            setTypeName("FinalState2");
        } else if ("Terminate".equals(stereotype)) {
            setTypeName("Terminate");
        } else if ("EntryPoint".equals(stereotype)) {
            setTypeName("EntryPoint");
        } else if ("ExitPoint".equals(stereotype)) {
            setTypeName("ExitPoint");
        } else if ("DeepHistory".equals(stereotype)) {
            setTypeName("DeepHistory");
        } else if ("ShallowHistory".equals(stereotype)) {
            setTypeName("ShallowHistory");
        } else if ("Choice".equals(stereotype)) {
            setTypeName("Choice");
        } else if ("Junction".equals(stereotype)) {
            setTypeName("Junction");
        } else if ("Fork".equals(stereotype)) {
            setTypeName("Fork");
        } else if ("InitialNode".equals(stereotype)) {
            setTypeName("InitialNode");
        } else if ("ActivityFinalNode".equals(stereotype)) {
            setTypeName("ActivityFinalNode");
        } else if ("Activity".equals(stereotype)) {
            setTypeName("Activity");
        } else if ("ActivityAction".equals(stereotype)) {
            setTypeName("ActivityAction");
        }
        return super.accepts(node, parent, ctx);
    }

    @Override
    protected void onPrepare(VisualUmlImporter ctx, ElementLoader parent) {
        super.onPrepare(ctx, parent);
        XmlElement node = getNode();
        if (getPresentation() instanceof ContainerNode) {
            ContainerNode cNode = (ContainerNode)getPresentation();
            // The content offset is reset to 0 for every container presentation, whether or not
            // regions follow.
            cNode.setContentOffset(0);
            XmlElement swimlanes = findChild(node, "swimlanes", true);
            // A swimlanes child with a zero or missing count attribute falls through to the
            // composite check.
            if (swimlanes != null && swimlanes.getInt("count", 0) > 0) {
                String modelId = readModelId(node);
                if (modelId != null) {
                    // look up the model element that owns the regions
                    ElementLoader handler = ctx.getHandler(modelId);
                    // Regions are created only when a handler exists for the model id and its
                    // figure is a Classifier3. Otherwise the container gets no regions.
                    if (handler != null && handler.getFigure() instanceof Classifier3) {
                        Classifier3 classifier = (Classifier3)handler.getFigure();
                        Iterator iter = swimlanes.getChildren("swimlane");
                        int count = 0;
                        int x = cNode.getX();
                        // The top 20 units are left for the header, and regions start below them.
                        int y = cNode.getY() + 20;
                        int width = cNode.getWidth();
                        // stack one region per swimlane below the header, using the container's width
                        while (iter.hasNext()) {
                            count = count + 1;
                            XmlElement swimlane = (XmlElement)iter.next();
                            String id = swimlane.getAttribute("id", (String)null);
                            if (id == null) {
                                // Fallback ids are numbered from x1 here, while the composite
                                // branch numbers from x0.
                                id = "x" + count;
                            }
                            RegionElement region = (RegionElement)ctx.resolveElementWithParent(getElementId() + id + "_model", "Region", classifier, null);
                            LabelNode lNode = (LabelNode)ctx.resolveConnector(getElementId() + id, "Region", this);
                            region.setNickname(swimlane.getAttribute("name", region.getNickname()));
                            lNode.setHeaderVisible(true);
                            cNode.addNode(lNode);
                            attachModel(lNode, region, ctx);
                            // Region height comes from the swimlane's scaled width attribute and
                            // defaults to the label node's current height. Example: a container at
                            // y=100 with two lanes of 40 gives regions at y=120 and y=160.
                            int height = readScaledInt(swimlane, "width", lNode.getHeight());
                            lNode.setBounds(x, y, width, height);
                            y = y + height;
                        }
                    }
                }
            } else if ("Composite".equals(getNode().getAttribute("type", (String)null)) && getModel() != null) {
                // composite state: split the container into equally sized regions
                int regions = readInt(node, "compartments", 0);
                // A zero or missing compartments value counts as one region, which also keeps the
                // division below from dividing by zero.
                if (regions == 0) {
                    regions = 1;
                }
                String modelId = readModelId(node);
                if (modelId != null) {
                    // look up the model element that owns the regions
                    ElementLoader handler = ctx.getHandler(modelId);
                    if (handler != null && handler.getFigure() instanceof Classifier3) {
                        Classifier3 classifier = (Classifier3)handler.getFigure();
                        int x = cNode.getX();
                        int y = cNode.getY() + 20;
                        int width = cNode.getWidth();
                        // Integer division drops the remainder; for example, height 190 with 3
                        // regions gives (190-20)/3 = 56 each, leaving 2 units below the last
                        // region.
                        int height = (cNode.getHeight() - 20) / regions;
                        for (int i = 0; i < regions; i++) {
                            String id = "x" + i;
                            RegionElement region = (RegionElement)ctx.resolveElementWithParent(getElementId() + id + "_model", "Region", classifier, null);
                            LabelNode lNode = (LabelNode)ctx.resolveConnector(getElementId() + id, "Region", this);
                            lNode.setHeaderVisible(true);
                            cNode.addNode(lNode);
                            attachModel(lNode, region, ctx);
                            lNode.setBounds(x, y, width, height);
                            y = y + height;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after super.afterFinish. For each region label node, the nodes of the loader's other
     * children that have no owner and fit fully inside the region's bounds are added to it.
     */
    @Override
    public void afterFinish(VisualUmlImporter ctx) {
        super.afterFinish(ctx);
        if (getPresentation() instanceof ContainerNode) {
            DiagramNode[] children = ((ContainerNode)getPresentation()).getChildNodes();
            int nodeCount = children == null ? 0 : children.length;
            for (int i = 0; i < nodeCount; i++) {
                DiagramNode child = children[i];
                if (child instanceof LabelNode) {
                    Rectangle top = new Rectangle(child.getX(), child.getY(), child.getWidth(), child.getHeight());
                    ElementLoader parentEl = getLoader();
                    if (parentEl != null) {
                        ElementLoader[] children2 = parentEl.getChildren();
                        int nodeCount2 = children2 == null ? 0 : children2.length;
                        for (int j = 0; j < nodeCount2; j++) {
                            ElementLoader sib = children2[j];
                            if (sib != this && sib.getPresentation() instanceof DiagramNode) {
                                DiagramNode other = (DiagramNode)sib.getPresentation();
                                if (other.getOwner() == null) {
                                    Rectangle under = new Rectangle(other.getX(), other.getY(), other.getWidth(), other.getHeight());
                                    if (top.contains(under)) {
                                        // this node is under this one - attach
                                        child.addNode(other);
                                        // Model nesting follows the visual nesting only when both
                                        // nodes carry a model element.
                                        if (child.getModelElement() != null && other.getModelElement() != null) {
                                            child.getModelElement().addChild(other.getModelElement());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if ((Object)getPresentation() instanceof PackageNode) {
            attachContained();
        }
    }

}

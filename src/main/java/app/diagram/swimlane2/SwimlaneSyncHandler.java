/*
 * Extends the base node reading to build swimlane structure. After the inherited settings, a
 * NamedNode whose model element belongs to a ModelPackage is attached to the swimlane view for
 * that package. If no such view exists, a new swimlane and compartment are created, registered
 * with the context, and given the partition view's bounds. Otherwise the partition and compartment
 * ids are merged into the existing swimlane. Either way, the partition view then shrinks to a
 * 16-unit header band. A LabelNode whose model element belongs to a Classifier3 instead moves down
 * 16 and sets the orientation of the container node found for that classifier.
 */
package app.diagram.swimlane2;

import java.util.Iterator;

import app.model.Classifier3;
import app.model.ModelPackage;
import v.cez.OwnedElement;
import app.model.RegionElement;
import app.layout.AnchorPlacement;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.shapes.CompartmentShape;
import app.shapes.ContainerNode;
import app.shapes.LabelNode;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * Node reader that places activity partition views into swimlanes and applies the
 * orientation read from the diagram element properties.
 */
public class SwimlaneSyncHandler extends DiagramNodeBase {
    public SwimlaneSyncHandler(ElementRegistry elementRegistry, boolean compact) {
        super(elementRegistry, compact);
    }

    @Override
    protected void applyElementSettings(XmlElement xe, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        super.applyElementSettings(xe, diagramContext, diagramElementBuilder);

        if (getElement() instanceof NamedNode) {
            NamedNode activityPartitionView = (NamedNode) getElement();
            if (activityPartitionView.getModelElement() != null) {
                if ((Object) activityPartitionView.getModelElement().getParent() instanceof ModelPackage) {
                    boolean isHorizontal = false;
                    ModelPackage partition = (ModelPackage) (Object) ((OwnedElement) activityPartitionView.getModelElement()).getParent();
                    Diagram2 diagram2 = activityPartitionView.getDiagram();
                    // The swimlane is found by its model, the partition package, among all diagram
                    // elements; a non-null result must be a ModelRef for the cast.
                    ModelRef swimlane = (ModelRef) DiagramElementBuilder.findElementByModel(diagram2.elements(), partition);
                    XmlElement property = xe.getChild("UML:DiagramElement.property", 0);
                    if (property != null) {
                        Iterator it = property.childrenByTag("UML:Property");
                        while (it.hasNext()) {
                            property = (XmlElement) it.next();
                            if ("Orientation".equals(property.getAttribute("key", null))) {
                                // A present Orientation property means horizontal unless its value
                                // is VERTICAL; with no such property, isHorizontal stays false, so
                                // the lane is treated as vertical.
                                isHorizontal = !"VERTICAL".equals(property.getAttribute("value", null));
                                break;
                            }
                        }
                    }
                    if (swimlane == null) {
                        CompartmentShape nn = (CompartmentShape) diagram2.createView("ActivitySwimlane2Compartment");
                        // New views are registered with the context so that later partitions of
                        // the same package find this swimlane instead of creating another one.
                        diagramContext.addRegisteredView(nn);

                        if(isHorizontal) {
                            nn.setHorizontalPartitionId(activityPartitionView.getId());
                        }
                        else {
                            nn.setVerticalPartitionId(activityPartitionView.getId());
                        }
                        // The compartment sits beside the 16-unit header band: below it for horizontal
                        // lanes and to its right for vertical ones; e.g. a horizontal view at top 100,
                        // height 200 gives a compartment at top 116, height 184.
                        setCompartmentBounds(nn, activityPartitionView, isHorizontal);

                        swimlane = (ModelRef) diagram2.createView("ActivitySwimlane2");
                        diagramContext.addRegisteredView(swimlane);
                        // The new swimlane is bound to this reader's element id through the
                        // context.
                        diagramContext.bindView(swimlane, getElement().getId());

                        swimlane.setModel(partition);
                        // A cache-reset callback is scheduled only when AnchorPlacement returns a
                        // placement for the swimlane.
                        AnchorPlacement anchorPlacement = AnchorPlacement.forView(swimlane, diagramContext.isRegisteredView(swimlane));
                        if (anchorPlacement != null) {
                            diagramContext.addCallback(new CacheResetListener(anchorPlacement));
                        }

                        // The swimlane takes the full bounds of the first partition view that
                        // creates it; later partitions of the same package do not change these
                        // bounds.
                        swimlane.setBounds(activityPartitionView.getLeft(), activityPartitionView.getTop(), activityPartitionView.getWidth(), activityPartitionView.getHeight());
                        if (isHorizontal) {
                            swimlane.setHorizontalPartitionIds(new String[]{activityPartitionView.getId()});
                        } else {
                            swimlane.setVerticalPartitionIds(new String[]{activityPartitionView.getId()});
                        }
                        swimlane.setCompartmentIds(new String[]{nn.getId()});
                        swimlane.addChild(activityPartitionView);
                        swimlane.addChild(nn);
                    } else {
                        // An id already in the list is not added again, so reading the same
                        // partition twice keeps the list unchanged.
                        if (isHorizontal) {
                            swimlane.setHorizontalPartitionIds(appendUnique(activityPartitionView.getId(), swimlane.getHorizontalPartitionIds()));
                        } else {
                            swimlane.setVerticalPartitionIds(appendUnique(activityPartitionView.getId(), swimlane.getVerticalPartitionIds()));
                        }
                        // The compartment is matched by partition id. A new one is created and
                        // linked, together with the partition view, only when no compartment for
                        // this partition exists yet.
                        CompartmentShape namedNode = findSwimlaneCompartment(swimlane, activityPartitionView.getId());
                        if (namedNode == null) {
                            namedNode = (CompartmentShape) diagram2.createView("ActivitySwimlane2Compartment");
                            diagramContext.addRegisteredView(namedNode);

                            if(isHorizontal) {
                                namedNode.setHorizontalPartitionId(activityPartitionView.getId());
                            }
                            else {
                                namedNode.setVerticalPartitionId(activityPartitionView.getId());
                            }

                            swimlane.addChild(activityPartitionView);
                            swimlane.addChild(namedNode);
                            swimlane.setCompartmentIds(appendUnique(namedNode.getId(), swimlane.getCompartmentIds()));
                        }
                        // The bounds are recomputed even for a compartment found from an earlier
                        // read, so it follows the current view size.
                        setCompartmentBounds(namedNode, activityPartitionView, isHorizontal);
                    }

                    // The shrink must come after the compartment bounds are set, since those use
                    // the full height or width. Shrinking first would give a horizontal view of
                    // height 200 a compartment of height 16 - 16 = 0.
                    if (isHorizontal) {
                        activityPartitionView.setHeight(16);
                    } else {
                        activityPartitionView.setWidth(16);
                    }
                }
            }
        }
        else if (getElement() instanceof LabelNode) {
            LabelNode labelNode = (LabelNode) getElement();
            if(labelNode.getModelElement() != null) {
                if((Object) labelNode.getModelElement().getParent() instanceof Classifier3) {
                    Classifier3 classifier = (Classifier3) (Object) ((RegionElement) labelNode.getModelElement()).getParent();
                    boolean isHorizontal = false;

                    // The container node is found by the classifier model; when it is missing, the
                    // label is neither moved nor used to change orientation.
                    ContainerNode containerNode = (ContainerNode)DiagramElementBuilder.findElementByModel(labelNode.getDiagram().elements(), classifier);
                    if(containerNode != null) {
                        // The label moves down 16, for example from top 40 to 56.
                        labelNode.setTop(labelNode.getTop() + 16);

                        XmlElement property = xe.getChild("UML:DiagramElement.property", 0);
                        if (property != null) {
                            Iterator it = property.childrenByTag("UML:Property");
                            while (it.hasNext()) {
                                property = (XmlElement) it.next();
                                if ("Orientation".equals(property.getAttribute("key", null))) {
                                    isHorizontal = !"VERTICAL".equals(property.getAttribute("value", null));
                                    break;
                                }
                            }
                        }

                        // Horizontal sets region orientation 1, and vertical or an absent
                        // Orientation property sets 0.
                        if (isHorizontal) {
                            containerNode.setRegionOrientation(1);
                        }
                        else {
                            containerNode.setRegionOrientation(0);
                        }
                    }
                }
            }
        }
    }

    /** The compartment beside the view's 16-unit header band: below it when horizontal, else to its right. */
    private static void setCompartmentBounds(CompartmentShape compartment, NamedNode view, boolean horizontal) {
        if (horizontal) {
            compartment.setBounds(view.getLeft(), view.getTop() + 16, view.getWidth(), view.getHeight() - 16);
        }
        else {
            // Vertical example: a view with left 50 and width 120 gives a compartment with left 66
            // and width 104, with the same top and height.
            compartment.setBounds(view.getLeft() + 16, view.getTop(), view.getWidth() - 16, view.getHeight());
        }
    }

    private CompartmentShape findSwimlaneCompartment(ModelRef swimlane, String partitionId) {
        // The first child compartment whose partition id equals the given id is returned; null
        // when there is none or the swimlane has no children.
        DiagramNode[] containedNodes = swimlane.getChildNodes();
        int containedNodesCount = containedNodes == null ? 0 : containedNodes.length;

        for (int i = 0; i < containedNodesCount; i++) {
            DiagramNode node = containedNodes[i];
            if (node instanceof CompartmentShape) {
                CompartmentShape compartment = (CompartmentShape) node;
                if (partitionId.equals(compartment.getPartitionId())) {
                    return compartment;
                }
            }
        }

        return null;
    }

    private String[] appendUnique(String id, String[] list) {
        // A null list becomes a one-element array. A new id gives a copy with the id appended, so
        // [a, b] plus c gives [a, b, c]. A present id returns the same array unchanged.
        if (list == null) {
            return new String[]{id};
        }
        if (indexOf(id, list) == -1) {
            int pos = list.length;
            String[] val = new String[pos + 1];
            System.arraycopy(list, 0, val, 0, pos);
            val[pos] = id;
            return val;
        }

        return list;
    }

    private int indexOf(Object object, Object[] objects) {
        int count = objects == null ? 0 : objects.length;
        for (int i = 0; i < count; i++) {
            // Matching uses equals on the searched object, so that object must not be null, while
            // null entries in the array are allowed.
            if (object.equals(objects[i])) {
                return i;
            }
        }

        return -1;
    }
}

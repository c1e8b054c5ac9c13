/*
 * Imports a diagram whose layout is stored in a separate file that a ProjectScan finds for each
 * diagram node. getChildNodes finds that node's DiagramEntry and keeps it in currentContext. It
 * parses the entry's file and returns the graph nodes and edges that resolve to a model reference
 * with an MEID, registering each one in the entry along with any divided sub-compartments.
 * afterImport reads currentContext later, so it depends on getChildNodes having run for the same
 * diagram first. When the diagram is a ComponentDescriptor, afterImport discards existing
 * activations and rebuilds them from the stored activation bars; it then applies the source zoom
 * and shifts every reachable element so no coordinate stays negative.
 */
package app.layout3;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.layout.AnchorPlacement;
import app.comment.CommentHelper;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.diagram.ComponentDescriptor;
import app.diagram.ConnectorTarget;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.ActionWidget;
import app.shapes.ActivationView;
import app.xmi.DiagramSpecMarker;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.sequence.ActivationPlacer;
import netbeans.importer.ActivationBar;
import netbeans.importer.DiagramEntry;
import netbeans.importer.DiagramObject;
import netbeans.importer.ProjectScan;
import v.fkconstraint.XmiContentLocator;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class GraphDiagramImporter extends ActivationPlacer implements DiagramSpecMarker {

    private final ProjectScan handlerFactory;
    /**
     * Overwritten by every getChildNodes call and read back in afterImport, so one instance
     * handles one diagram at a time.
     */
    private DiagramEntry currentContext;

    public GraphDiagramImporter(ProjectScan handlerFactory) {
        this.handlerFactory = handlerFactory;
    }

    public ProjectScan getHandlerFactory() {
        return handlerFactory;
    }

    @Override
    protected String getElementId(XmlElement xmlNode) {
        // Returns null when the node has no diagramXMIID attribute.
        return xmlNode.getAttribute("diagramXMIID", null);
    }

    @Override
    protected String getElementType(XmlElement xmlNode) {
        String str = xmlNode.getAttribute("diagramKind", null);
        if (str != null) {
            // Spaces are stripped before the renaming below, so "Sequence Diagram" becomes
            // "SequenceDiagram" and then "InteractionDiagram"; other kinds pass through with only
            // their spaces removed, and a missing attribute stays null.
            str = str.replaceAll(" ", "");
        }
        if (str != null) {
            if ("SequenceDiagram".equals(str)) {
                str = "InteractionDiagram";
            } else if ("CollaborationDiagram".equals(str)) {
                str = "CommunicationDiagram";
            }
        }
        return str;
    }

    @Override
    protected XmlElement[] getChildNodes(XmlElement node) {
        DiagramEntry holder = handlerFactory.findEntryByDiagram(node);
        // Saved before the file is parsed, so afterImport can later read the DiagramObjects
        // registered during this walk.
        currentContext = holder;
        File diagramFile = holder.getFile();
        XmlElement root = new XmlDocument2().parse(diagramFile).getRoot();
        // The layout is read from graphManager/instances/graphs in the diagram file; when that
        // path is absent, the method falls through to return null.
        XmlElement graphManager = XmiContentLocator.findPath(root, new String[]{"graphManager", "instances", "graphs"});
        if (graphManager != null) {
            Collection result = new ArrayList();
            Iterator graphs = graphManager.getChildren("graph");
            while (graphs.hasNext()) {
                XmlElement graph = (XmlElement) graphs.next();
                // For each graph, nodes are collected before edges, so the result holds graph
                // one's nodes and then its edges, followed by graph two's, and so on.
                collectGraphElements(holder, graph, "nodes", "node", result);
                collectGraphElements(holder, graph, "edges", "edge", result);
            }
            int total = result.size();
            // An empty result is reported as null, not as an empty array.
            if (total > 0) {
                XmlElement[] children = new XmlElement[result.size()];
                result.toArray(children);
                return children;
            }
        }
        return null;
    }

    private void collectGraphElements(DiagramEntry holder, XmlElement graph, String section, String tagName, Collection result) {
        XmlElement sectionElement = graph.getChild(section, 0);
        if (sectionElement != null) {
            Iterator elements = sectionElement.getChildren(tagName);
            while (elements.hasNext()) {
                XmlElement graphElement = (XmlElement) elements.next();
                // Elements with no key or no id attribute are skipped without being registered.
                String objectKey = ActivityShapeLayout.buildKey(graphElement);
                String graphId = graphElement.getAttribute("id", null);
                if (objectKey != null && graphId != null) {
                    // The key is used as a child tag name in the entry's info content; only
                    // elements whose model reference carries an MEID are kept.
                    XmlElement modelRef = holder.getInfo().getContent().getChild(objectKey, 0);
                    if (modelRef != null) {
                        String meid = modelRef.getAttribute("MEID", null);
                        if (meid != null) {
                            result.add(graphElement);
                            // The object is registered before its compartments, so in the result
                            // each parent comes ahead of its child compartments.
                            DiagramObject diagramObject = holder.addObject(objectKey, meid, graphId, modelRef);
                            applyCompartmentDividers(modelRef, holder, diagramObject, result, meid);
                        }
                    }
                }
            }
        }
    }

    // Registers the sub-compartments of partitions, states and combined fragments with their divider offsets
    private void applyCompartmentDividers(XmlElement modelRef, DiagramEntry holder, DiagramObject diagramObject, Collection result, String meid) {
        XmlElement engineElement = modelRef.getChild("engine", 0);
        if (engineElement != null) {
            String engineName = engineElement.getAttribute("name", null);
            // Only these three engine names have their compartments expanded; any other engine
            // adds nothing.
            if ("PartitionDrawEngine".equals(engineName) || "StateDrawEngine".equals(engineName) || "CombinedFragmentDrawEngine".equals(engineName)) {
                Iterator compartments = engineElement.getChildren("compartment");
                while (compartments.hasNext()) {
                    XmlElement compartmentElement = (XmlElement) compartments.next();
                    XmlElement dividersElement = compartmentElement.getChild("Dividers", 0);
                    if (dividersElement != null) {
                        // An orientation of 1 means horizontal; a missing attribute or any other
                        // value gives false.
                        boolean horizontal = compartmentElement.getIntAttribute("orientation", 0) == 1;
                        // Divider offsets are copied in document order, and a Divider without an
                        // offset counts as 0.
                        int[] boundaries = new int[dividersElement.getChildCount("Divider")];
                        int index1 = 0;
                        Iterator dividers = dividersElement.getChildren("Divider");
                        while (dividers.hasNext()) {
                            XmlElement dividerElement = (XmlElement) dividers.next();
                            boundaries[index1++] = dividerElement.getIntAttribute("offset", 0);
                        }
                        index1 = 0;
                        int last = 0;
                        Iterator childCompartments = compartmentElement.getChildren("compartment");
                        while (childCompartments.hasNext()) {
                            XmlElement childCompartment = (XmlElement) childCompartments.next();
                            String childMeid = childCompartment.getAttribute("MEID", null);
                            // The key joins the parent's and the child's MEID with a hyphen, so
                            // the same child MEID under two parents gives two keys.
                            String childKey = meid + "-" + childMeid;
                            if (childMeid != null) {
                                result.add(childCompartment);
                                DiagramObject partitionObject = holder.addObject(childKey, childMeid, null, childCompartment);
                                // Example: dividers at 100 and 250 with three child compartments
                                // give start 0 with size 100, then start 100 with size 150, then
                                // start 250 with size -1, meaning the last one runs to the end. A
                                // child without an MEID is skipped and does not use up a divider,
                                // because index1 only grows inside this branch.
                                if (index1 < boundaries.length) {
                                    partitionObject.setBounds(index1, last, boundaries[index1] - last, horizontal);
                                    last = boundaries[index1];
                                } else {
                                    partitionObject.setBounds(index1, last, -1, horizontal);
                                }
                                index1++;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected Diagram2 createDiagram(XmlElement node, DiagramContext context) {
        Diagram2 diagram = super.createDiagram(node, context);
        // The state is set to 1 only when the superclass built a diagram and isImported() holds.
        if (diagram != null && isImported()) {
            diagram.setState(1);
        }
        return diagram;
    }

    @Override
    public void afterImport(DiagramContext context) {
        Diagram2 diagram = getDiagram();
        if (diagram != null) {
            // Activations are rebuilt only for ComponentDescriptor diagrams; the zoom and shift
            // steps below run for every diagram.
            if (diagram instanceof ComponentDescriptor) {
                DiagramNode[] nodes = diagram.getNodes();
                int count = nodes == null ? 0 : nodes.length;
                for (int i = 0; i < count; i++) {
                    DiagramNode node = nodes[i];
                    // Each existing ActivationView loses its model and connector target, so after
                    // this step the stored bars are the only source of activations.
                    if (node instanceof ActivationView) {
                        ModelElement3 model = node.getModel();
                        if (!model.isDeleted()) {
                            model.delete(null);
                        }
                        node.setConnectorTarget((ConnectorTarget) null);
                    }
                }
                // Rebuild activations from the activation bars stored for each lifeline
                DiagramObject[] objects = currentContext.getObjects();
                count = objects == null ? 0 : objects.length;
                for (int i = 0; i < count; i++) {
                    DiagramObject object = objects[i];
                    netbeans.importer.Lifeline lifeline = object.lifeline;
                    if (lifeline != null) {
                        if (lifeline.destroyed) {
                            // A destroyed flag is copied onto the Lifeline model found under this
                            // object's xmi id; a missing handler or a model of another type is
                            // ignored.
                            DiagramElementBuilder handler = context.getHandlerByKey(object.xmiId);
                            if (handler != null && (handler.getElement().getModel() instanceof Lifeline)) {
                                ((Lifeline) handler.getElement().getModel()).setDestroyed(true);
                            }
                        }
                        ActivationBar[] bars = lifeline.activationBars;
                        int barCount = bars == null ? 0 : bars.length;
                        if (barCount > 0) {
                            DiagramElementBuilder handler = context.getHandlerByKey(object.xmiId);
                            // If the handler's element is itself an activation view, it is
                            // discarded like the views above, and no bars are built for it.
                            if (handler != null && (handler.getElement() instanceof ActivationView)) {
                                  DiagramElement element = handler.getElement();
                                  ModelElement3 model = element.getModel();
                                  if (!model.isDeleted()) {
                                      model.delete(null);
                                  }
                                  element.setConnectorTarget((ConnectorTarget) null);
                            } else if (handler != null && (handler.getElement() instanceof ActionWidget) && handler.getElement().getModel() instanceof Lifeline) {
                                ActionWidget widget = (ActionWidget) handler.getElement();
                                Lifeline lifelineElement = (Lifeline) widget.getModel();
                                // The bars are centred on the lifeline. With an 8-wide bar set
                                // below, a widget at x 100 and width 60 gets bars from x 126 to
                                // 134, centred on 130.
                                int baseX = widget.getX() + (widget.getWidth() / 2) - 4;
                                int baseY;
                                // Actors start their bars 50 lower than other lifelines: a widget
                                // at y 10 puts bar offsets relative to y 87 instead of 37.
                                if (object.initString.endsWith("Actor")) {
                                    baseY = widget.getY() + 27 + 50;
                                } else {
                                    baseY = widget.getY() + 27;
                                }
                                for (int b = 0; b < barCount; b++) {
                                    ActivationBar bar = bars[b];
                                    // Each bar gets a new Activation model, which is marked dirty
                                    // and added to the lifeline's activations before its view is
                                    // made.
                                    ActionType action = (ActionType) context.getProject().getModelFactory().create("Activation");
                                    context.markDirty(action);
                                    lifelineElement.getActivations().add(action);
                                    ActivationView activationView = (ActivationView) diagram.createNode("Activation");
                                    context.addRegisteredView(activationView);
                                    activationView.setX(baseX);
                                    activationView.setY(baseY + bar.offsetY);
                                    activationView.setHeight(bar.height);
                                    activationView.setWidth(8);
                                    activationView.setModel(action);
                                    // Placement is created with the view's registration status,
                                    // which was just set above; a callback is queued only when a
                                    // placement exists.
                                    AnchorPlacement dispatcher = AnchorPlacement.create(activationView, context.isRegisteredView(activationView));
                                    if (dispatcher != null) {
                                        context.addCallback(new CacheResetListener(dispatcher));
                                    }
                                    String[] sourceKeys = bar.sourceIds;
                                    int sourceCount = sourceKeys == null ? 0 : sourceKeys.length;
                                    // Every resolvable source message takes this activation as its
                                    // from-activation, and the message's from end is added to the
                                    // activation's meta elements. The activation's comment gets
                                    // ",<message comment>-from" appended, so a comment "a" with
                                    // message comment "m1" becomes "a,m1-from"; targets below do
                                    // the same with "-to".
                                    for (int s = 0; s < sourceCount; s++) {
                                        DiagramElementBuilder sourceHandler = context.getHandlerByKey(sourceKeys[s]);
                                        if (sourceHandler != null && sourceHandler.getElement() != null && (sourceHandler.getElement().getModel() instanceof ActionElement)) {
                                            ActionElement actionModel = (ActionElement) sourceHandler.getElement().getModel();
                                            actionModel.setFromActivation(action);
                                            action.getMetaElements().addMetaModelElement(actionModel.getFrom());
                                            CommentHelper.setComment(action, CommentHelper.getComment(action) + "," + CommentHelper.getComment(actionModel) + "-from");
                                        }
                                    }
                                    String[] targetKeys = bar.targetIds;
                                    int targetCount = targetKeys == null ? 0 : targetKeys.length;
                                    // Target keys that resolve to no handler, no element, or a
                                    // model that is not an ActionElement are skipped.
                                    for (int t = 0; t < targetCount; t++) {
                                        DiagramElementBuilder targetHandler = context.getHandlerByKey(targetKeys[t]);
                                        if (targetHandler != null && targetHandler.getElement() != null && (targetHandler.getElement().getModel() instanceof ActionElement)) {
                                            ActionElement actionModel = (ActionElement) targetHandler.getElement().getModel();
                                            actionModel.setToActivation(action);
                                            action.getMetaElements().addMetaModelElement(actionModel.getTo());
                                            CommentHelper.setComment(action, CommentHelper.getComment(action) + "," + CommentHelper.getComment(actionModel) + "-to");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The zoom is taken from the source node; a value that does not parse is ignored, and
            // the diagram keeps its current zoom.
            String rawZoom = getSourceNode().getAttribute("zoom", null);
            if (rawZoom != null) {
                try {
                    float zoom = Float.parseFloat(rawZoom);
                    diagram.setZoom(zoom);
                } catch (Exception exc) {
                }
            }
            Collection elements = new ArrayList();
            // Gathers the top-level elements plus everything reachable through relatedIterator,
            // each element once.
            collectConnected(diagram.elementIterator(), elements);
            DiagramElement[] array = new DiagramElement[elements.size()];
            elements.toArray(array);
            // Shift all elements so that no coordinate stays negative
            int offsetX = 0;
            int offsetY = 0;
            int total = array == null ? 0 : array.length;
            for (int i = 0; i < total; i++) {
                DiagramElement element = array[i];
                if (element instanceof DiagramNode) {
                    // Both offsets start at 0 and can only fall, so each ends as the most negative
                    // coordinate among nodes and connector points, or 0 when none is negative.
                    offsetX = Math.min(offsetX, element.getX());
                    offsetY = Math.min(offsetY, element.getY());
                } else {
                    // Every element that is not a DiagramNode is treated as a Connector, and its
                    // bend points count toward the minimum.
                    Point[] points = ((Connector) element).getPoints();
                    int size = points == null ? 0 : points.length;
                    for (int j = 0; j < size; j++) {
                        offsetX = Math.min(offsetX, points[j].x);
                        offsetY = Math.min(offsetY, points[j].y);
                    }
                }
            }
            if (offsetX != 0 || offsetY != 0) {
                // A margin is added on shifted axes only. For example, a minimum x of -50 becomes
                // -70, and subtracting it moves that element to x 20; a minimum y of -10 becomes
                // -40 and lands at y 30.
                if (offsetX != 0) {
                    offsetX -= 20;
                }
                if (offsetY != 0) {
                    offsetY -= 30;
                }
                for (int i = 0; i < total; i++) {
                    DiagramElement element = array[i];
                    if (element instanceof DiagramNode) {
                        element.setX(element.getX() - offsetX);
                        element.setY(element.getY() - offsetY);
                        // Inside the shift, an ActionWidget is moved to y 40 unless one of its
                        // connectors has an ActionElement model of kind 2, which overrides the
                        // shifted y.
                        if (element instanceof ActionWidget) {
                            boolean lollipop = false;
                            Connector[] segLinks = element.getConnectors();
                            int segCount = segLinks == null ? 0 : segLinks.length;
                            for (int s = 0; s < segCount; s++) {
                                if ((segLinks[s].getModel() instanceof ActionElement) && ((ActionElement) segLinks[s].getModel()).getKind() == 2) {
                                    lollipop = true;
                                    break;
                                }
                            }
                            if (!lollipop) {
                                element.setY(40);
                            }
                        }
                    } else {
                        Connector link = (Connector) element;
                        // The points are read before clearPoints and then re-added with the same
                        // offset that was applied to the connector's bounds.
                        link.setBounds(link.getX() - offsetX, link.getY() - offsetY, link.getWidth(), link.getHeight());
                        Point[] points = link.getPoints();
                        int size = points == null ? 0 : points.length;
                        link.clearPoints();
                        for (int j = 0; j < size; j++) {
                            Point point = points[j];
                            link.addPoint(new Point(point.x - offsetX, point.y - offsetY));
                        }
                    }
                }
            }
        }
    }

    private void collectConnected(Iterator iterator, Collection result) {
        if (iterator != null) {
            while (iterator.hasNext()) {
                DiagramElement element = (DiagramElement) iterator.next();
                // The contains check stops cycles through related elements from being walked
                // forever; recursion depth grows with the length of a relation chain.
                if (!result.contains(element)) {
                    result.add(element);
                    collectConnected(element.relatedIterator(), result);
                }
            }
        }
    }
}

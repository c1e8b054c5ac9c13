/*
 * Builds a diagram node from an XMI diagram-interchange element and wires it into its
 * surroundings. createElement lets the superclass build the element, runs the UML:Property style
 * handlers, records left/top, and then attaches every already-built contained element as a child.
 * It also tells each child's reader its parent and offset. afterCreate maps the node's
 * graph-connector ids to this reader in the shared ElementRegistry and resolves every contained
 * element through the repository. collectContained and collectChildren walk
 * UML:GraphElement.contained, descending through compartments and adding their positions to the
 * offsets. In compact mode, applyElementSettings adds combined-fragment lifeline coverage and
 * schedules message collection for interaction operands.
 */
package app.diagram.swimlane2;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.CombinedFragment;
import app.model.InteractionOperand;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.ActivationView;
import app.nodes.ClassNode;
import app.shapes.CompartmentNode;
import v.cju.FixedSizeNode;
import app.shape.GeneralizationLinkShape;
import app.shapes.OperationNode;
import app.xmi.UmlSemanticNames;
import app.xmi.importer.XmiImporter;
import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.LinkVisitor;
import app.diagram.sequence.ModelElementReader;
import app.sequence.layout.AssociationClassLayout;
import app.sequence.layout.EdgeRouter;
import app.style3.StyleHandler;
import app.style3.StyleHandlerRegistry;
import app.xmi2.ModelProvider;
import v.fkconstraint.XmiContentLocator;
import app.xml.XmlElement;

/**
 * Base reader for diagram nodes read from XMI diagram interchange. It registers the node's
 * graph connectors, applies the node's properties and attaches the contained elements,
 * recording their offsets inside this node.
 *
 * @see ElementRegistry
 */
public class DiagramNodeBase extends ModelElementReader implements UmlSemanticNames {
    /**
     * Shared across readers; afterCreate puts each connector id of this node into it, so a lookup
     * by that id returns this reader.
     */
    private final ElementRegistry registry;
    /**
     * Selects the compact variant of the link handlers in createHandler and enables the lifeline
     * and operand membership fix-ups in applyElementSettings.
     */
    private final boolean compact;

    /**
     * Set by the enclosing reader's applyPropertyValues, never by this instance itself; stays null
     * for a node no other reader attaches.
     */
    private DiagramNodeBase parentNode;

    /**
     * Left and top of the element taken after the style properties are applied but before children
     * are attached.
     */
    private int x;
    private int y;

    /**
     * Offset of this node inside its container, copied from the ChildEntry that the enclosing
     * reader's collectChildren computed.
     */
    private int offsetX;
    private int offsetY;

    public DiagramNodeBase(ElementRegistry elementRegistry, boolean compact) {
        this.registry = elementRegistry;
        this.compact = compact;
    }

    public final ElementRegistry getRegistry() {
        return registry;
    }

    public DiagramNodeBase getParentNode() {
        return parentNode;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Readers are keyed by the referenced semantic model id, so this is null when the graph
     * element has no bridge reference or points at an association end.
     */
    @Override
    protected final String computeHandlerKey(XmlElement xe, DiagramContext diagramContext) {
        return getSemanticId(xe);
    }

    /**
     * Возвращает идентификатор семантической модели отображаемого элемента UML
     * (UML:GraphElement.semanticModel).
     * Returns semantic model identifier of UML element (UML:GraphElement.semanticModel).
     *
     * @param xe XML-элемент UML:GraphElement. XML-element UML:GraphElement.
     * @return идентификатор семантической модели отображаемого элемента.
     *         semantic model identifier of the displayed element.
     */
    static String getSemanticId(XmlElement xe) {
        XmlElement semanticModel = xe.getChild("UML:GraphElement.semanticModel", 0);
        if (semanticModel != null) {
            // The UML1 bridge path is tried first, and the UML2 bridge only when the first lookup
            // finds nothing.
            XmlElement element = XmiContentLocator.findByPath(semanticModel,
                new String[]{
                    "UML:Uml1SemanticModelBridge",
                    "UML:Uml1SemanticModelBridge.element"
                });
            if (element == null) {
                element = XmiContentLocator.findByPath(semanticModel,
                    new String[]{
                        "UML:Uml2SemanticModelBridge",
                        "UML:Uml2SemanticModelBridge.element"
                    });
            }
            // Only the first child of the bridge element is read; an empty bridge element gives
            // null.
            if (element != null && element.getChildCount() > 0) {
                XmlElement xmiRef = element.getChildAt(0);
                // An association-end reference yields null instead of its idref, so such elements
                // get no semantic id.
                if (!xmiRef.getTagName().equals("UML:AssociationEnd")) {
                    return xmiRef.getAttribute("xmi.idref", null);
                }
            }
        }
        return null;
    }

    @Override
    protected void afterCreate(XmlElement xe, DiagramContext diagramContext) {
        XmlElement anchorage = xe.getChild("UML:GraphElement.anchorage", 0);
        // Connectors without an xmi.id are skipped, and a repeated id replaces the earlier mapping
        // because the registry is a plain map put.
        if (anchorage != null) {
            Iterator it = anchorage.childrenByTag("UML:GraphConnector");
            while (it.hasNext()) {
                String id = ((XmlElement) it.next()).getAttribute("xmi.id", null);
                if (id != null) {
                    registry.register(id, this);
                }
            }
        }

        // Registration comes before the superclass step, so any connector lookup made during it
        // already finds this node.
        super.afterCreate(xe, diagramContext);

        attachContained(xe, diagramContext);
    }

    private void attachContained(XmlElement xe, DiagramContext diagramContext) {
        // Each contained element is resolved with this reader's context; collectContained returns
        // null when nothing is contained, which counts as zero entries.
        XmiImporter diagramRepository = diagramContext.getRepository();

        ChildEntry[] containedNodes = collectContained(xe);
        int containedNodesCount = containedNodes == null ? 0 : containedNodes.length;
        for (int i = 0; i < containedNodesCount; i++) {
            diagramRepository.resolveDiagramElement(containedNodes[i].element,
                diagramContext, getContext());
        }
    }

    @Override
    protected DiagramElement createElement(XmlElement xe, DiagramContext diagramContext, boolean[] sorted) {
        // The superclass may return null; the property and child steps are then skipped, and the
        // instanceof checks below are false for null.
        DiagramElement diagramElement = super.createElement(xe, diagramContext, sorted);

        if (diagramElement != null) {
            // Style handlers run before left/top are read, so x and y reflect whatever the
            // properties change.
            applyPropertyChanges(diagramElement, xe, diagramContext);
            x = diagramElement.getLeft();
            y = diagramElement.getTop();
            applyPropertyValues(diagramElement, xe, diagramContext);
        }

        // Generalization links and class nodes keep their imported size, while any FixedSizeNode
        // is forced to 25 by 25.
        if ((diagramElement instanceof GeneralizationLinkShape) || (diagramElement instanceof ClassNode)) {
            diagramElement.setFixedSize(true);
        } else if (diagramElement instanceof FixedSizeNode) {
            diagramElement.setFixedSize(true);
            diagramElement.setWidth(25);
            diagramElement.setHeight(25);
        }

        return diagramElement;
    }

    private void applyPropertyChanges(DiagramElement diagramElement, XmlElement xmlElement, DiagramContext diagramContext) {
        // Each UML:Property with a key is passed to the style handler registered for that key;
        // keys without a handler are ignored. The registry comes from the context validator, which
        // must be a ModelProvider for the cast to succeed.
        XmlElement element = xmlElement.getChild("UML:DiagramElement.property", 0);

        if (element != null) {
            Iterator it = element.childrenByTag("UML:Property");
            if (it != null) {
                XmlElement childElement;
                StyleHandlerRegistry registry = ((ModelProvider) diagramContext.getValidator()).getModel();
                while (it.hasNext()) {
                    childElement = (XmlElement) it.next();
                    String key = childElement.getAttribute("key", null);
                    if (key != null) {
                        StyleHandler styleHandler = registry.findHandler(key);
                        if (styleHandler != null) {
                            styleHandler.apply(diagramElement, childElement);
                        }
                    }
                }
            }
        }
    }

    private void applyPropertyValues(DiagramElement diagramElement, XmlElement xe, DiagramContext diagramContext) {
        XmiImporter diagramRepository = diagramContext.getRepository();

        // Only contained elements whose builder the repository already returns are attached;
        // entries without a builder or without a built element are skipped silently.
        ChildEntry[] containedNodes = collectContained(xe);
        int containedNodesCount = containedNodes == null ? 0 : containedNodes.length;
        for (int i = 0; i < containedNodesCount; i++) {
            DiagramElementBuilder builderNode = diagramRepository.findBuilder(containedNodes[i].element,
                diagramContext);
            if (builderNode != null) {
                DiagramElement element = builderNode.getElement();
                if (element != null) {
                    // Only node elements become children, but every built element, edges included,
                    // gets its z-order set below.
                    if (element instanceof DiagramNode) {
                        diagramElement.addChild((DiagramNode) element);
                    }
                    // The child takes the parent's z-order minus one; for example, parent 10 gives
                    // child 9.
                    element.setZOrder(diagramElement.getZOrder() - 1);

                    // Only readers of this class learn their parent and offset; other builders get
                    // just the child link and z-order.
                    if (builderNode instanceof DiagramNodeBase) {
                        DiagramNodeBase nodeBase = (DiagramNodeBase) builderNode;
                        nodeBase.parentNode = this;
                        nodeBase.offsetX = containedNodes[i].offsetX;
                        nodeBase.offsetY = containedNodes[i].offsetY;
                    }
                    // Activation views are given width 9 and left = parent width / 2 - 5; for
                    // example, a parent of width 100 gives left 45.
                    if (element instanceof ActivationView) {
                        element.setLeft(diagramElement.getWidth() / 2 - 5);
                        element.setWidth(9);
                    }
                }
            }
        }
    }

    @Override
    protected void applyElementSettings(XmlElement xe, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        // When the model element has exactly one view, this view's id becomes its master view id;
        // with more views, the master is left unchanged.
        super.applyElementSettings(xe, diagramContext, diagramElementBuilder);

        if (getElement() != null) {
            if (getElement().getModelElement() != null) {
                DiagramElement diagramElement = getElement();
                ModelElement3 element = diagramElement.getModelElement();
                if (element.modelViewCount() == 1) {
                    element.setMasterModelViewId(diagramElement.getId());
                }
            }
        }

        if (compact) {
            // Every Lifeline node on the diagram whose bounds intersect the fragment rectangle,
            // and that is not yet covered, is added to the fragment's covered lifelines. For
            // example, fragment (0,0,100,50) and lifeline (90,10,20,200) intersect, so the
            // lifeline is added. Rectangle.intersects is false when either rectangle has zero or
            // negative width or height.
            if (getElement() instanceof OperationNode && getElement().getModelElement() instanceof CombinedFragment) {
                OperationNode operationNode = (OperationNode) getElement();
                CombinedFragment combinedFragment = (CombinedFragment) operationNode.getModelElement();

                Rectangle fragmentBounds = new Rectangle(operationNode.getLeft(), operationNode.getTop(), operationNode.getWidth(), operationNode.getHeight());

                DiagramNode[] elements = operationNode.getDiagram().getNodes();
                int elementsCount = elements == null ? 0 : elements.length;

                DiagramNode element;
                for (int i = 0; i < elementsCount; i++) {
                    element = elements[i];

                    if (element.getModelElement() instanceof Lifeline) {
                        if (!combinedFragment.getCoveredLifelines().containsMetaModelElement(element.getModelElement())) {
                            Rectangle lifelineBounds = new Rectangle(element.getLeft(), element.getTop(), element.getWidth(), element.getHeight());
                            if (fragmentBounds.intersects(lifelineBounds)) {
                                combinedFragment.getCoveredLifelines().addMetaModelElement(element.getModelElement());
                            }
                        }
                    }
                }
            }

            // Message collection for an operand is not done here; it is handed to a
            // MetaModelCollector callback registered on the context.
            if (getElement() instanceof CompartmentNode && getElement().getModelElement() instanceof InteractionOperand) {
                CompartmentNode compartmentNode = (CompartmentNode) getElement();
                InteractionOperand operand = (InteractionOperand) compartmentNode.getModelElement();

                ContextCallback callback = new MetaModelCollector(compartmentNode, operand);
                diagramContext.addCallback(callback);
            }
        }
    }

    @Override
    protected LinkVisitor createHandler(DiagramElement diagramElement) {
        // Nodes get an AssociationClassLayout and every other element gets an EdgeRouter, both
        // carrying the compact flag.
        if (diagramElement instanceof DiagramNode) {
            return new AssociationClassLayout(compact);
        }

        return new EdgeRouter(compact);
    }

    /**
     * Returns null rather than an empty array when nothing qualifies, so every caller checks for
     * null.
     */
    private ChildEntry[] collectContained(XmlElement xe) {
        Collection chields = new ArrayList();
        collectChildren(xe, chields, 0, 0);
        int containedNodesCount = chields.size();
        if (containedNodesCount > 0) {
            ChildEntry[] result = new ChildEntry[containedNodesCount];
            chields.toArray(result);
            return result;
        }
        return null;
    }

    /**
     * The x and y arguments are the offset accumulated from the starting node down to this level,
     * starting at 0,0.
     */
    private void collectChildren(XmlElement xe, Collection chields, int x, int y) {
        XmlElement containedBlock = xe.getChild("UML:GraphElement.contained", 0);
        if (containedBlock != null) {
            boolean nestedContainers = false;
            boolean isVertical = false;
            int offset = 0;

            // Orientation and nesting are examined only when this element is itself a partition,
            // state or region.
            boolean isContainer = isContainerNode(xe);
            Iterator it;
            XmlElement element;
            if (isContainer) {
                it = containedBlock.childIterator();
                while (it.hasNext()) {
                    element = (XmlElement) it.next();

                    // nestedContainers becomes true if any direct child, or any GraphNode inside a
                    // child's contained block, is itself a container.
                    if (isContainerNode(element)) {
                        nestedContainers = true;
                        break;
                    }

                    XmlElement contained = element.getChild("UML:GraphElement.contained", 0);
                    if (contained != null) {
                        Iterator nodes = contained.childrenByTag("UML:GraphNode");
                        while (nodes.hasNext()) {
                            if (isContainerNode((XmlElement) nodes.next())) {
                                nestedContainers = true;
                                break;
                            }
                        }
                    }
                }

                // The first Orientation property decides; when it is absent or not VERTICAL, the
                // layout counts as horizontal.
                element = xe.getChild("UML:DiagramElement.property", 0);
                if (element != null) {
                    it = element.childrenByTag("UML:Property");
                    while (it.hasNext()) {
                        element = (XmlElement) it.next();
                        if ("Orientation".equals(element.getAttribute("key", null))) {
                            isVertical = "VERTICAL".equals(element.getAttribute("value", null));
                            break;
                        }
                    }
                }

                // A horizontal container with no nested containers shifts its children down by 47;
                // for example, an offset of (0,0) becomes (0,47).
                if (!nestedContainers && !isVertical) {
                    y += 47;
                }
            }

            // Graph nodes and edges with a non-empty semantic id become entries; anything else is
            // checked as a possible compartment to descend into.
            it = containedBlock.childIterator();
            while (it.hasNext()) {
                element = (XmlElement) it.next();
                boolean added = false;

                String type = element.getTagName();
                if ("UML:GraphNode".equals(type) || "UML:GraphEdge".equals(type)) {
                    String id = getSemanticId(element);
                    if (id != null && id.length() > 0) {
                        int childX = x;
                        int childY = y;
                        // nested containers are stacked one after another along the orientation
                        if (nestedContainers) {
                            // Nested containers are stacked by the running offset. Vertically,
                            // children whose size y values are 100 and 80 get childY + 0 and
                            // childY + 100, with the offset then at 180. Horizontally, the size x
                            // values are summed the same way into childX.
                            if (isVertical) {
                                childY += offset;
                                offset += AssociationClassLayout.readPosition(element,
                                    "UML:GraphNode.size", 0, 0).y;
                            } else {
                                childX += offset;
                                offset += AssociationClassLayout.readPosition(element,
                                    "UML:GraphNode.size", 0, 0).x;
                            }
                        }
                        chields.add(new ChildEntry(element, id, childX, childY));
                        added = true;
                    }
                }

                // Elements that were not recorded are searched only when their
                // SimpleSemanticModelElement typeInfo names one of the listed compartments;
                // otherwise they and their contents are skipped.
                if (!added) {
                    XmlElement semanticElement = XmiContentLocator.findByPath(element,
                        new String[]{
                            "UML:GraphElement.semanticModel",
                            "UML:SimpleSemanticModelElement"
                        });

                    if (semanticElement != null) {
                        // The empty default makes a missing typeInfo simply fail every comparison.
                        String typeInfo = semanticElement.getAttribute("typeInfo", "");
                        if (typeInfo.equals("BodyCompartment")
                                || typeInfo.equals("RegionCompartment")
                                || typeInfo.equals("TestCompartment")
                                || typeInfo.equals("ConditionTestCompartment")
                                || typeInfo.equals("SetupPartCompartment")
                                || typeInfo.equals("LoopTestCompartment")
                                || typeInfo.equals("BodyPartCompartment")) {
                            // The compartment's own position is added to the offset before
                            // recursing; for example, a compartment at (10,20) under offset (0,47)
                            // gives its children (10,67). Nesting and orientation are re-evaluated
                            // for that compartment.
                            Point p = AssociationClassLayout.readPosition(element,
                                "UML:GraphElement.position", 0, 0);
                            collectChildren(element, chields, x + p.x, y + p.y);
                        }
                    }
                }
            }
        }
    }

    private boolean isContainerNode(XmlElement xe) {
        // Only the UML2 bridge is checked, and only its first referenced element, whose tag must
        // be ActivityPartition, State or Region.
        XmlElement semanticModelBridge = XmiContentLocator.findByPath(xe,
            new String[]{
                "UML:GraphElement.semanticModel",
                "UML:Uml2SemanticModelBridge",
                "UML:Uml2SemanticModelBridge.element"
            });
        if (semanticModelBridge != null && semanticModelBridge.getChildCount() > 0) {
            XmlElement xmiRef = semanticModelBridge.getChildAt(0);
            if (xmiRef.getTagName().equals("UML:ActivityPartition")
                    || xmiRef.getTagName().equals("UML:State")
                    || xmiRef.getTagName().equals("UML:Region")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the value of the first PROXY_PRESENTATION_ELEMENT property, or null when there is no
     * such property or it has no value.
     */
    public static String getProxyPresentationId(XmlElement xe) {
        XmlElement property = xe.getChild("UML:DiagramElement.property", 0);
        if (property != null) {
            Iterator it = property.childrenByTag("UML:Property");
            while (it.hasNext()) {
                property = (XmlElement) it.next();
                if ("PROXY_PRESENTATION_ELEMENT".equals(property.getAttribute("key", null))) {
                    return property.getAttribute("value", null);
                }
            }
        }

        return null;
    }
}

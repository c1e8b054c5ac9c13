/*
 * Builds diagram elements from notation XML nodes and ties each one to its model element. Control
 * passes from the handler key lookup (readNameOrType) and identifier methods to afterCreate, which
 * spots association classes and places child builders. createElement then picks or skips the
 * shape, styles it and stacks state regions or interaction operands through layoutRegions.
 * applyElementSettings runs last: it wires association class edges, implied realizations, pins and
 * nested activations. Builders share position data through the location, absoluteLocation and size
 * fields. A parent writes these fields on its child builders, which it finds through the context's
 * builder registry.
 */
package app.uml.mapping3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.Logger;
import app.model.ActionType;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.ChildrenOwner;
import app.model.Interaction;
import app.model.InterfaceGeneralization;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.NoteElement;
import app.model.PackageElement;
import app.model.PinElement;
import app.model.ModelReferrer;
import app.model.RealizingClassifier;
import app.model.Relationship2;
import app.layout.AnchorPlacement;
import v.model.Association2;
import app.connector.AssociationConnectionFigure;
import app.model.Dependency;
import app.connector.Realization;
import app.connector.UsageConnector;
import app.shapes.ActivationView;
import app.shape.ActivityOwner;
import app.shapes.Actor;
import app.shapes.AnchorShape;
import app.nodes.ClassNode;
import app.shapes.CompartmentShape;
import app.shapes.ContainerNode;
import app.shape.ElementPresentation;
import app.shapes.ForkWidget;
import app.shape.InterfaceNode;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.shape.NoteShape;
import app.shapes.OperationNode;
import app.shape.OrientableShape;
import app.shape.PinHolder;
import app.shape.SubsystemModel;
import app.xml.XmlElement;
import v.notation.MessageDiagramLayout;
import v.notation.NotationUtils;
import app.xmi.NotationNames;
import app.xmi.util.XmiUtil;
import app.melvobex.XmiFormatUtils;
import app.uml.mapping2.InteractionOperandHandler;
import app.uml.mapping2.StateMachineImporter;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.ElementBuilder;
import app.diagram12.ElementImporter;
import app.diagram12.LinkVisitor;
import app.diagram12.NullDiagramImporter;
import app.view.CommunicationDiagram;
import app.diagram.ComponentDescriptor;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import model.uml.elements.AssociationClassMapper;
import model.uml.elements.AssociationEndHandler;

public class UmlElementMapper extends DiagramElementBuilder implements NotationNames {
    /**
     * Position relative to the diagram, set by the parent's layoutChildren as the parent's bounds
     * location plus the child entry's offset; region and operand stacking then moves its y.
     */
    private Point location;
    /**
     * Set by the parent's layoutRegions as the parent's own absoluteLocation, or the origin, plus
     * this builder's location; it becomes the offset for this builder's own children.
     */
    private Point absoluteLocation;
    /**
     * Height comes from its stacking ratio and width from the parent's default size; set only for
     * state regions and interaction operands by the parent's layoutRegions.
     */
    private Dimension size;

    Point getLocation() {
        return location;
    }

    public Point getAbsoluteLocation() {
        return absoluteLocation;
    }

    public Dimension getSize() {
        return size;
    }

    private int defaultWidth = 0;
    private int defaultHeight = 0;

    void setDefaultWidth(int i) {
        defaultWidth = i;
    }

    void setDefaultHeight(int i) {
        defaultHeight = i;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    private String label;

    void setLabel(String text) {
        label = text;
    }

    public String getLabel() {
        return label;
    }

    private String noteText;

    void setNoteText(String note) {
        noteText = note;
    }

    public String getNoteText() {
        return noteText;
    }

    private int paddingTop = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private String referenceName;

    void setPaddingTop(int i) {
        paddingTop = i;
    }

    void setPaddingLeft(int i) {
        paddingLeft = i;
    }

    void setPaddingRight(int i) {
        paddingRight = i;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    /**
     * Multiplied by 5 and added to the x of an activation once it is nested into the activation
     * named by referenceName; an offset of 2 moves it 10 to the right.
     */
    private int referenceOffset = 0;

    /**
     * Both values are read together in applyElementSettings, so setting the name alone would nest
     * the activation with the old offset.
     */
    void setReferenceWithOffset(String name, int offset) {
        referenceName = name;
        referenceOffset = offset;
    }

    public String getReferenceName() {
        return referenceName;
    }

    private int spacing = 0;

    void setSpacing(int i) {
        spacing = i;
    }

    public int getSpacing() {
        return spacing;
    }

    private int minimumHeight = 0;

    void setMinimumHeight(int i) {
        minimumHeight = i;
    }

    public int getMinimumHeight() {
        return minimumHeight;
    }

    private int nestingLevel = 0;
    /**
     * The notation node of an association class view, kept so applyElementSettings can read its
     * source and target ends; set only when afterCreate finds the class compartments.
     */
    private XmlElement associationNode;
    /**
     * Anonymous child holding both the attribute and the operation compartment; when set,
     * createElement builds the class shape from this node instead of the outer edge node.
     */
    private XmlElement associationClassNode;
    /**
     * Connector created by createElement that joins the class shape to the association edge in
     * applyElementSettings.
     */
    private Connector associationClassShape;
    /**
     * Non-null only for association class views; applyElementSettings uses it as the flag for
     * wiring ends and bendpoints.
     */
    private AssociationConnectionFigure associationEdge;

    void setNestingLevel(int i) {
        nestingLevel = i;
    }

    public int getNestingLevel() {
        return nestingLevel;
    }

    /**
     * Notation id of the parent view of an InterfaceProvided node, used later to find the diagram
     * element the realization points to.
     */
    private String interfaceId = null;
    /**
     * Model element of that parent; a realization is created only if no InterfaceGeneralization to
     * it exists yet.
     */
    private RealizingClassifier interfaceModel = null;

    public final String getInterfaceId() {
        return interfaceId;
    }

    /**
     * Set on the parent builder by a child InterfaceProvided node once that child has linked
     * itself to the parent's RealizingClassifier.
     */
    private boolean interfaceLinked = false;

    public final boolean isInterfaceLinked() {
        return interfaceLinked;
    }

    /**
     * Both filled from the swimlane reference that createElement builds for named nodes.
     */
    private ModelRef primaryLabel = null;
    private CompartmentShape secondaryLabel = null;
    public static final int ORDER_FIRST = 1;
    public static final int ORDER_SECOND = 2;
    public static final int ORDER_THIRD = 3;
    public static final int ORDER_FOURTH = 4;
    public static final int ORDER_NONE = 0;

    public final CompartmentShape getSecondaryLabel() {
        return secondaryLabel;
    }

    private int stackOrder = 0;

    public final void setStackOrder(int value) {
        stackOrder = value;
    }

    public final int getStackOrder() {
        return stackOrder;
    }

    /**
     * Uses the xmi:id attribute as the builder id, or null when it is missing; findOrCreateElement
     * and layoutRegions derive other ids from it.
     */
    @Override
    protected String computeIdentifier(XmlElement node, DiagramContext context) {
        return node.getAttribute("xmi:id", (String) null);
    }

    /**
     * Always registers side elements, so looking up a Note or link key creates the model element
     * it names.
     */
    @Override
    protected final String computeHandlerKey(XmlElement node, DiagramContext context) {
        return readNameOrType(node, context, true);
    }

    /**
     * Resolves the model id a notation node stands for. An explicit element attribute wins. A Note
     * gets its own NOTE model element. A NoteAttachment or Reference becomes an Anchor or
     * GenericConnector element. Any other node without an element attribute yields null. With
     * register false, it only looks up the ids that would be used.
     */
    protected String readNameOrType(XmlElement node, DiagramContext context, boolean register) {
        String elementRef = node.getAttribute("element", (String) null);
        // Nodes bound to a model element need no synthetic element, so their id is returned as is.
        if (elementRef != null) {
            return elementRef;
        } else {
            String type = node.getAttribute("type", (String) null);
            if ("Note".equals(type)) {
                NamedElementRef noteRef = this.findOrCreateElement(node, context, "NOTE", "model", register);

                // The description is copied only when registering, since only then is the note
                // element known to exist.
                if (register) {
                    String noteDesc = readDescription(node);
                    if (noteDesc != null) {
                        NoteElement noteElement = (NoteElement) noteRef.element;
                        noteElement.setDescription(noteDesc);
                        noteElement.setHtmlDescription(XmiFormatUtils.toHtml(noteDesc));
                    }
                }

                return noteRef.name;
            } else if (!"NoteAttachment".equals(type) && !"Reference".equals(type)) {
                // Any other unbound type has no model element and so gets no handler key.
                return null;
            } else {
                // A link that touches a note or a comment is imported as an anchor
                String[] refAttrs = new String[]{"source", "target"};
                String relationName = "GenericConnector";

                // Checks both the source and the target end. Once either end makes it an Anchor, a
                // later end cannot turn it back into a GenericConnector.
                for (int i = 0; i < refAttrs.length; ++i) {
                    String id = node.getAttribute(refAttrs[i], (String) null);
                    if (id != null) {
                        DiagramElementBuilder srcNode = context.getBuilder(id);
                        if (srcNode != null) {
                            // An end counts as a note when its shape is an anchor shape, its
                            // notation type is Note, its model element is a NoteElement, or its
                            // element is still an unimported comment.
                            if (srcNode.getElement() instanceof AnchorShape) {
                                relationName = "Anchor";
                            } else if ("Note".equals(srcNode.getNode().getAttribute("type", (String) null))) {
                                relationName = "Anchor";
                            } else {
                                String modelId = srcNode.getNode().getAttribute("element", (String) null);
                                if (modelId != null) {
                                    ModelElement3 srcElement = context.findModelElement(modelId);
                                    if (srcElement instanceof NoteElement) {
                                        relationName = "Anchor";
                                    } else if (srcElement == null) {
                                        ElementBuilder srcElementDef = context.getElementBuilder(modelId);
                                        if (srcElementDef != null && ("ownedComment".equals(srcElementDef.getXmlNode().getTagName()) ||
                                                                      "uml:Comment".equals(srcElementDef.getXmlNode().getAttribute("xmi:type", (String) null)))) {
                                            relationName = "Anchor";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The id is derived from the node's xmi:id with a "_model" suffix, so repeated
                // lookups for the same link reach the same element.
                NamedElementRef connectorRef = this.findOrCreateElement(node, context, relationName, "model", register);
                return connectorRef.name;
            }
        }
    }

    /**
     * Finds or creates a model element of modelType under an id derived from the node's xmi:id.
     * Collisions with another type are skipped by numbering: for base id "n1" and postfix "model",
     * it tries "n1_model", then "n1_model2", "n1_model3" and so on. With register true it creates
     * the element when none of that type exists and registers an ElementImporter under the chosen
     * id.
     */
    public final NamedElementRef findOrCreateElement(XmlElement node, DiagramContext context, String modelType, String postfix, boolean register) {
        String baseId = this.computeIdentifier(node, context);
        String elementId = baseId + "_" + postfix;
        int suffix = 2;

        ModelElement3 element;
        // Stops at the first id that is free or already holds an element of the wanted type, so an
        // element of matching type is reused rather than duplicated.
        for (element = context.findModelElement(elementId); element != null && !element.getModelType().equals(modelType); element = context.findModelElement(elementId)) {
            elementId = baseId + "_" + postfix + suffix++;
        }

        // Without registering, the returned reference may hold a null element; callers must only
        // use its name then.
        if (register) {
            if (element == null || !element.getModelType().equals(modelType)) {
                element = context.getProject().getModelFactory().createModelElement(modelType);
                context.addModelElement(element);
                context.registerModelElement(element, elementId);
            }

            // The importer is registered even when the element already existed, so the id always
            // resolves through the builder registry.
            ElementImporter importer = new ElementImporter();
            importer.setElement(element);
            context.getBuilderRegistry().register(elementId, importer, context);
        }

        return new NamedElementRef(element, elementId);
    }

    /**
     * Attributes are read from the node's XMI extension, as returned by XmiUtil.getExtension.
     */
    @Override
    protected XmlElement resolveNode(XmlElement node) {
        return XmiUtil.getExtension(node);
    }

    /**
     * Unbound Text nodes become text boxes and unbound OwnedElement edges become containment
     * links. Edges of association ends ask for an Association shape, and isShapeSupported then
     * refuses that shape for association ends.
     */
    @Override
    public String getPreferredShapeType(XmlElement node, ModelElement3 element) {
        if (element == null) {
            String type = node.getAttribute("type", (String) null);
            if ("Text".equals(type)) {
                return "TextBox";
            }

            if ("OwnedElement".equals(type) && node.getTagName().equals("edges")) {
                return "Containment";
            }
        } else if (element instanceof AssociationEnd3 && node.getTagName().equals("edges")) {
            return "Association";
        }

        return super.getPreferredShapeType(node, element);
    }

    /**
     * Interaction constraints never get a shape, and an association end never gets an Association
     * shape; all other pairs are left to the superclass.
     */
    @Override
    protected boolean isShapeSupported(String shapeType, ModelElement3 modelElement) {
        return "InteractionConstraint".equals(shapeType) ? false : (modelElement instanceof AssociationEnd3 && "Association".equals(shapeType) ? false : super.isShapeSupported(shapeType, modelElement));
    }

    /**
     * Template compartments get no handler key even when the superclass would give one.
     */
    @Override
    protected boolean hasHandlerKey() {
        if (super.hasHandlerKey()) {
            XmlElement node = this.getNode();
            String type = node.getAttribute("type", (String) null);
            return !"TemplateCompartment".equals(type);
        } else {
            return false;
        }
    }

    /**
     * Prefers a notation:Bounds child and falls back to notation:Location, each only when it has
     * both x and y. Without either, the point is (0,0).
     */
    private static Point readBounds(XmlElement node) {
        XmlElement bounds = null;
        XmlElement topElement = NotationUtils.findChild(node, "notation:Bounds");
        if (topElement != null && topElement.hasAttribute("x") && topElement.hasAttribute("y")) {
            bounds = topElement;
        }

        if (bounds == null) {
            topElement = NotationUtils.findChild(node, "notation:Location");
            if (topElement != null && topElement.hasAttribute("x") && topElement.hasAttribute("y")) {
                bounds = topElement;
            }
        }

        Point location;
        if (bounds != null) {
            location = new Point(bounds.getIntAttribute("x", 0), bounds.getIntAttribute("y", 0));
        } else {
            location = new Point(0, 0);
        }

        return location;
    }

    /**
     * A description on the first styles child wins over one on the node itself; null when neither
     * has one.
     */
    protected static String readDescription(XmlElement node) {
        String desc = null;
        XmlElement style = node.getChild("styles", 0);
        if (style != null) {
            desc = style.getAttribute("description", (String) null);
        }

        if (desc == null) {
            desc = node.getAttribute("description", (String) null);
        }

        return desc;
    }

    /**
     * Runs after the builder is created. For views of a uml:AssociationClass, it records the node
     * and its anonymous compartment child, so createElement and applyElementSettings treat the
     * view as an association class. It then places every collected child builder relative to this
     * node's bounds.
     */
    @Override
    protected void afterCreate(XmlElement node, DiagramContext context) {
        super.afterCreate(node, context);
        String modelId = getModelElementId(node);
        if (modelId != null) {
            ElementBuilder nodeHolder = context.getElementBuilder(modelId);
            if (nodeHolder != null) {
                XmlElement elementNode = nodeHolder.getXmlNode();
                if (elementNode != null && "uml:AssociationClass".equals(elementNode.getAttribute("xmi:type", (String) null))) {
                    // Find the anonymous child that holds both the attribute and the operation compartment
                    Iterator childItr = node.getChildren("children");

                    while (childItr.hasNext()) {
                        XmlElement childElement = (XmlElement) childItr.next();
                        // Only children with neither an element nor a type attribute are examined;
                        // the first one holding both compartment kinds is chosen.
                        if (!childElement.hasAttribute("element") && !childElement.hasAttribute("type")) {
                            boolean attributeFound = false;
                            boolean operationFound = false;
                            Iterator grandChildItr = childElement.getChildren("children");

                            while (grandChildItr.hasNext()) {
                                XmlElement grandChildElement = (XmlElement) grandChildItr.next();
                                String grandChildType = grandChildElement.getAttributeValue("type");
                                if ("AttributeCompartment".equals(grandChildType)) {
                                    attributeFound = true;
                                    if (operationFound) {
                                        break;
                                    }
                                } else if ("OperationCompartment".equals(grandChildType)) {
                                    operationFound = true;
                                    if (attributeFound) {
                                        break;
                                    }
                                }
                            }

                            // If no child holds both compartments, the fields stay null and the
                            // view is built as a plain shape.
                            if (attributeFound && operationFound) {
                                this.associationNode = node;
                                this.associationClassNode = childElement;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Children must be positioned here, before layoutRegions reads their location fields
        // during createElement.
        Point startingLocation = readBounds(node);
        layoutChildren(node, context, this.getContext(), startingLocation);
    }

    /**
     * For each collected child entry, gets or creates its builder and gives it a location of this
     * node's location plus the entry offset. With bounds (10,20) and an entry offset (106,0), the
     * child lands at (116,20). Child builders of other types are skipped.
     */
    private void layoutChildren(XmlElement node, DiagramContext context, DiagramImporter diagramImporter, Point startingLocation) {
        ChildEntry[] childEntries = collectChildren(node, true);
        int childEntriesSize = childEntries == null ? 0 : childEntries.length;

        for (int i = 0; i < childEntriesSize; ++i) {
            ChildEntry childEntry = childEntries[i];
            DiagramElementBuilder childEntryElement = context.getBuilderRegistry().getOrCreateBuilder(childEntry.node, context, diagramImporter);
            if (childEntryElement != null && childEntryElement instanceof UmlElementMapper) {
                UmlElementMapper childEntryNode = (UmlElementMapper) childEntryElement;
                childEntryNode.location = new Point(startingLocation.x + childEntry.position.x, startingLocation.y + childEntry.position.y);
            }
        }
    }

    /**
     * Decides whether and how a notation node becomes a diagram element, then adjusts the result.
     * Orientation, iconic style, note text, swimlane labels and subsystem flags all depend on the
     * created shape type. layoutRegions runs even when no element is created, so children are
     * still positioned and stacked.
     */
    @Override
    protected DiagramElement createElement(XmlElement node, DiagramContext context, boolean[] result) {
        // An association class is shown as an association edge plus the class shape
        if (this.associationClassNode != null) {
            try {
                ElementBuilder handler = context.getElementBuilder(getModelElementId(node));
                if (handler instanceof AssociationClassMapper) {
                    AssociationClassMapper acHandler = (AssociationClassMapper) handler;
                    String id = node.getAttribute("xmi:id", (String) null);
                    Diagram2 dgm = this.getContext().getDiagram();
                    this.associationEdge = (AssociationConnectionFigure) getOrCreateView(dgm, id + "_association", "Association", acHandler.getAssociation(), context, true);
                    applyStyles(node, this.associationEdge);
                    this.associationClassShape = (Connector) getOrCreateView(dgm, id + "_associationClass", "AssociationClass", acHandler.getAssociationClass(), context, true);
                    applyStyles(node, this.associationClassShape);
                    // From here on the anonymous compartment child replaces the edge node, so the
                    // class shape and its styles come from it.
                    node = this.associationClassNode;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        Diagram2 dgm = getContext().getDiagram();
        boolean createFlag = true;
        // A top-level Interaction in a component or communication diagram gets no shape; only its
        // contents are laid out, through layoutRegions.
        if ((dgm instanceof ComponentDescriptor || dgm instanceof CommunicationDiagram)
                && (node.getParent().getTagName().equals("contents") || node.getParent().getTagName().equals("notation:Diagram"))) {
            String modelId = getModelElementId(node);
            if (modelId != null && context.findModelElement(modelId) instanceof Interaction) {
                createFlag = false;
            }
        }

        if (createFlag) {
            String type = node.getAttribute("type", (String) null);
            // Role labels of links never become shapes.
            if ("FromRoleLabel".equals(type) || "ToRoleLabel".equals(type)) {
                createFlag = false;
            } else if ("InterfaceProvided".equals(type)) {
                boolean interfaceLinked = false;
                // An InterfaceProvided node inside a view of a RealizingClassifier is linked to
                // that parent; applyElementSettings later draws the realization, and the node's
                // shape is still created.
                if (node.getParent() instanceof XmlElement) {
                    XmlElement parentNode = node.getParent();
                    String parentXmiId = parentNode.getAttribute("xmi:id", (String) null);
                    String parentId = getModelElementId(parentNode);
                    if (parentXmiId != null && parentId != null) {
                        DiagramElementBuilder parentDef = context.getBuilder(parentXmiId);
                        if (parentDef instanceof UmlElementMapper) {
                            ModelElement3 parentElement = context.findModelElement(parentId);
                            if (parentElement instanceof RealizingClassifier) {
                                this.interfaceId = parentXmiId;
                                this.interfaceModel = (RealizingClassifier) parentElement;
                                ((UmlElementMapper) parentDef).interfaceLinked = true;
                                interfaceLinked = true;
                            }
                        }
                    }
                }

                // An unlinked provided interface is shown only when its InterfaceProvidedLabel
                // child is visible; without such a child it is created.
                if (!interfaceLinked) {
                    Iterator childItr = node.getChildren("children");

                    while (childItr.hasNext()) {
                        XmlElement child = (XmlElement) childItr.next();
                        if ("InterfaceProvidedLabel".equals(child.getAttribute("type", (String) null))) {
                            createFlag = child.getBooleanAttribute("visible", true);
                            break;
                        }
                    }
                }
            }
        }

        DiagramElement created;
        if (createFlag) {
            created = super.createElement(node, context, result);
        } else {
            created = null;
        }

        if (created != null) {
            this.applyStyles(node, created);
        }

        if (created instanceof OrientableShape) {
            Dimension size = NotationUtils.readSize(node);
            int orientation;
            // Without a stored size, actors and fork widgets get orientation 0 and other shapes
            // get 1. With a size, a width of 100 and height of 40 gives 1, while 40 by 100, or a
            // square, gives 0.
            if (size == null) {
                if (!((Object) created instanceof Actor) && !((Object) created instanceof ForkWidget)) {
                    orientation = 1;
                } else {
                    orientation = 0;
                }
            } else if (size.width <= size.height) {
                orientation = 0;
            } else {
                orientation = 1;
            }

            ((OrientableShape) created).setOrientation(orientation);
        }

        // Must come after the element exists so stacked children can be added to it, and before
        // applyElementSettings reads their sizes.
        this.layoutRegions(node, context, created);
        if (created instanceof ClassNode) {
            String type = node.getAttribute("type", (String) null);
            if ("InterfaceRequired".equals(type) || "InterfaceProvided".equals(type)) {
                ((ClassNode) created).setIconic(true);
            }
        }

        if (created instanceof NoteShape) {
            String noteDesc = readDescription(node);
            if (noteDesc != null) {
                ((NoteShape) created).setHtmlContent(XmiFormatUtils.toHtml(noteDesc));
            }
        }

        // Named nodes get a swimlane reference whose swimlane and compartment are kept as this
        // builder's labels.
        if (created instanceof NamedNode) {
            SwimlaneRef reference = SwimlaneFactory.createSwimlane(node, (NamedNode) created, context);
            this.primaryLabel = reference.swimlane;
            this.secondaryLabel = reference.compartment;
        }

        // Automatic resizing and layout are turned off so imported sizes and child positions stay
        // as read.
        if (created instanceof SubsystemModel) {
            SubsystemModel ss = (SubsystemModel) created;
            ss.setAutoResize(false);
            ss.setAutoLayout(false);
        }

        return created;
    }

    /**
     * Copies colors, font, owner display and routing from every styles child whose xmi:type ends
     * with "Style" onto the element. Later matching styles overwrite values set by earlier ones. A
     * missing color, a font height of 0 or less, or an absent flag leaves the current value.
     */
    public final void applyStyles(XmlElement node, DiagramElement element) {
        Iterator childItr = node.getChildren("styles");

        while (childItr.hasNext()) {
            XmlElement style = (XmlElement) childItr.next();
            String type = style.getAttribute("xmi:type", (String) null);
            // Styles without an xmi:type, or with one not ending in "Style", are skipped.
            if (type == null || !type.endsWith("Style")) {
                continue;
            }

            Color color = NotationUtils.readColor(style, "fillColor");
            if (color != null) {
                // Nodes take the fill color on their fill; any other element is treated as a
                // connector.
                if (element instanceof DiagramNode) {
                    ((DiagramNode) element).getFill().setColor(color);
                } else {
                    ((Connector) element).setFillColor(color);
                }
            }

            color = NotationUtils.readColor(style, "lineColor");
            if (color != null) {
                element.getLine().setColor(color);
                // Connectors also use the line color as their foreground.
                if (element instanceof Connector) {
                    element.setForeground(color);
                }
            }

            color = NotationUtils.readColor(style, "fontColor");
            if (color != null) {
                element.getFont().setColor(color);
            }

            type = style.getAttribute("fontName", (String) null);
            if (type != null) {
                element.getFont().setName(type);
            }

            int size = style.getIntAttribute("fontHeight", 0);
            if (size > 0) {
                element.getFont().setSize(size);
            }

            if (style.hasAttribute("italic")) {
                element.getFont().setItalic(style.getBooleanAttribute("italic", false));
            }

            if (style.hasAttribute("bold")) {
                element.getFont().setBold(style.getBooleanAttribute("bold", false));
            }

            // Any showParent value except "None" turns on owner display with option 1.
            if (style.hasAttribute("showParent")) {
                String scheme = style.getAttribute("showParent", (String) null);
                if (!"None".equals(scheme)) {
                    element.setBooleanProperty("showOwner", true);
                    element.setIntProperty("showOwnerOption", 1);
                }
            }

            // Routing defaults to Oblique when absent. Rectilinear maps to style 0 and Oblique to
            // style 1, and other values keep the connector's current style.
            if (element instanceof Connector) {
                Connector connector = (Connector) element;
                String defaultRouting = "Oblique";
                if (style.hasAttribute("routing")) {
                    defaultRouting = style.getAttribute("routing", defaultRouting);
                }

                if ("Rectilinear".equals(defaultRouting)) {
                    connector.setConnectorStyle(0);
                } else if ("Oblique".equals(defaultRouting)) {
                    connector.setConnectorStyle(1);
                }
            }
        }
    }

    /**
     * Stacks children and attaches them to parentElement. For a ContainerNode, or for a state
     * machine node without a shape, it stacks Region children vertically. For an OperationNode it
     * stacks interaction operands the same way. A top-level Interaction in a component diagram
     * goes to SequenceLayout. In every case it then sets each child builder's absoluteLocation and
     * adds child nodes to the parent.
     */
    private void layoutRegions(XmlElement node, DiagramContext context, DiagramElement parentElement) {
        // Uses this builder's absoluteLocation, or the origin for top-level nodes.
        Point slcOffset = this.absoluteLocation;
        if (slcOffset == null) {
            slcOffset = new Point(0, 0);
        }

        context.getBuilderRegistry();
        ChildEntry[] childNodes = collectChildren(node, true);
        int childNodeCount = childNodes == null ? 0 : childNodes.length;
        // The first branch handles everything except containers and shapeless state machine nodes,
        // which take the region stacking path in the else branch.
        if (!(parentElement instanceof ContainerNode) && (parentElement != null || !(context.getElementBuilder(getModelElementId(node)) instanceof StateMachineImporter))) {
            if (parentElement instanceof OperationNode) {
                // Interaction operands are stacked vertically by their ratio
                int startY = this.getSpacing() + NotationUtils.scaleSize(10);
                Dimension bounds = NotationUtils.readSize(node);
                Dimension defaultSize;
                if (bounds == null) {
                    if (this.getMinimumHeight() > 0) {
                        defaultSize = new Dimension(NotationUtils.scaleSize(80), this.getMinimumHeight());
                    } else {
                        defaultSize = new Dimension(NotationUtils.scaleSize(80), NotationUtils.scaleSize(40));
                    }
                } else {
                    defaultSize = new Dimension(NotationUtils.scaleSize(bounds.width), NotationUtils.scaleSize(bounds.height));
                }

                Collection<ChildEntry> list = new ArrayList<>();

                for (int i = 0; i < childNodeCount; ++i) {
                    ChildEntry childNode = childNodes[i];
                    if (context.getElementBuilder(getModelElementId(childNode.node)) instanceof InteractionOperandHandler) {
                        String id = childNode.node.getAttribute("xmi:id", (String) null);
                        if (id != null && context.getBuilder(id) instanceof UmlElementMapper) {
                            list.add(childNode);
                        }
                    }
                }

                ChildEntry[] operandNodes = new ChildEntry[list.size()];
                list.toArray(operandNodes);
                int operandCount = operandNodes.length;

                for (int itr = 0; itr < operandCount; ++itr) {
                    ChildEntry childNode = operandNodes[itr];
                    UmlElementMapper operand = (UmlElementMapper) context.getBuilder(childNode.node.getAttribute("xmi:id", (String) null));
                    // Defaults to equal shares, for example 1/3 each for three operands; a
                    // notation:Ratio child overrides its own share.
                    double ratio = 1.0F / operandCount;
                    XmlElement layoutInfo = NotationUtils.findChild(childNode.node, "notation:Ratio");
                    if (layoutInfo != null) {
                        ratio = layoutInfo.getDoubleAttribute("value", ratio);
                    }

                    // A negative ratio leaves the operand unmoved and without a size, and it takes
                    // no vertical space. With a default height of 120 and ratios of 0.25 and 0.75,
                    // heights come out as 30 and 90, with y offsets of startY and startY+30.
                    if (ratio >= 0.0) {
                        int w = defaultSize.width;
                        int h = (int) (defaultSize.height * ratio);
                        operand.location.y += startY;
                        operand.size = new Dimension(w, h);
                        startY += h;
                    }
                }
            } else if (this.getContext().getDiagram() instanceof ComponentDescriptor && parentElement == null && context.findModelElement(getModelElementId(node)) instanceof Interaction) {
                SequenceLayout.layoutDiagram(node, childNodes, context);
            }
        } else {
            // State regions are stacked vertically by their ratio
            int startY = NotationUtils.scaleSize(10);
            Dimension bounds = NotationUtils.readSize(node);
            Dimension defaultSize;
            if (bounds == null) {
                // Only when no size was stored; a stored size is scaled from the node's own
                // bounds.
                if (parentElement == null) {
                    defaultSize = new Dimension(NotationUtils.scaleSize(768), NotationUtils.scaleSize(477));
                } else {
                    defaultSize = new Dimension(NotationUtils.scaleSize(80), NotationUtils.scaleSize(40));
                }
            } else {
                defaultSize = new Dimension(NotationUtils.scaleSize(bounds.width), NotationUtils.scaleSize(bounds.height));
            }

            Collection<ChildEntry> list = new ArrayList<>();

            for (int i = 0; i < childNodeCount; ++i) {
                ChildEntry childNode = childNodes[i];
                if ("Region".equals(childNode.node.getAttribute("type", (String) null))) {
                    String id = childNode.node.getAttribute("xmi:id", (String) null);
                    if (id != null && context.getBuilder(id) instanceof UmlElementMapper) {
                        list.add(childNode);
                    }
                }
            }

            ChildEntry[] regionNodes = new ChildEntry[list.size()];
            list.toArray(regionNodes);
            int regionCount = regionNodes.length;

            for (int itr = 0; itr < regionCount; ++itr) {
                ChildEntry childNode = regionNodes[itr];
                String type = childNode.node.getAttribute("type", (String) null);
                if ("Region".equals(type)) {
                    String id = childNode.node.getAttribute("xmi:id", (String) null);
                    if (id != null) {
                        DiagramElementBuilder regionDef = context.getBuilder(id);
                        if (regionDef instanceof UmlElementMapper) {
                            UmlElementMapper region = (UmlElementMapper) regionDef;
                            // With two regions and no ratio child, each gets half the height; with
                            // a height of 477 and no scaling, each gets (int) 238.5, which is 238.
                            double ratio = 1.0F / regionCount;
                            XmlElement layoutInfo = NotationUtils.findChild(childNode.node, "notation:Ratio");
                            if (layoutInfo != null) {
                                ratio = layoutInfo.getDoubleAttribute("value", ratio);
                            }

                            if (ratio >= 0.0) {
                                int w = defaultSize.width;
                                int h = (int) (defaultSize.height * ratio);
                                region.location.y += startY;
                                region.size = new Dimension(w, h);
                                startY += h;
                            }
                        }
                    }
                }
            }
        }

        // Runs after stacking so that each absolute position includes the y shifts just applied.
        for (int i = 0; i < childNodeCount; ++i) {
            String id = this.computeIdentifier(childNodes[i].node, context);
            if (id != null) {
                DiagramElementBuilder childDef = context.getBuilder(id);
                if (childDef instanceof UmlElementMapper) {
                    UmlElementMapper childNode = (UmlElementMapper) childDef;
                    // Children of named nodes, like the others, get an absolute location derived
                    // from the parent offset and their own position.
                    childNode.absoluteLocation = new Point(slcOffset.x + childNode.location.x, slcOffset.y + childNode.location.y);
                }
            }

            DiagramElementBuilder childElement = context.getBuilderRegistry().findBuilder(childNodes[i].node, context);
            // Children are attached only when both are present and the child is a DiagramNode;
            // class nodes are kept out of ElementPresentation parents.
            if (parentElement != null && childElement != null && childElement.getElement() instanceof DiagramNode && (!(parentElement instanceof ElementPresentation) || !(childElement.getElement() instanceof ClassNode))) {
                parentElement.addChild((DiagramNode) childElement.getElement());
            }
        }
    }

    /**
     * Gathers the entity children and edges of a notation node, descending into the compartment
     * types in the map. Entries directly under the node share the offset looked up by the node's
     * own type, or (0,0). Returns null rather than an empty array when nothing is found, so
     * callers check for null.
     */
    static ChildEntry[] collectChildren(XmlElement dgmNode, boolean skipLinkedEntity) {
        Collection<ChildEntry> list = new ArrayList<>();
        // Offsets of compartments whose children are collected as nested entries
        Map<String, Point> nstd = new HashMap<String, Point>();
        // The map serves twice: to find the starting offset from this node's type, and, in
        // collectNodes, to mark which compartment types to descend into and with what offset.
        nstd.put("PackageContents", new Point(423, 1273));
        nstd.put("UseCaseShapeCompartment", new Point(0, 1248));
        nstd.put("StructureCompartment", new Point(0, 793));
        nstd.put("ActivityCompartment", new Point(106, 873));
        nstd.put("StructuredActivityNodeCompartment", new Point(291, 1248));
        nstd.put("PartitionCompartment", new Point(0, 793));
        nstd.put("interaction_compartment", new Point(106, 0));
        nstd.put("CommunicationCompartment", new Point(0, 0));
        nstd.put("CollaborationCompartment", new Point(0, 773));
        nstd.put("Region", new Point(112, 112));
        Point initialPosition = null;
        String nodeType = dgmNode.getAttribute("type", (String) null);
        if (nodeType != null) {
            initialPosition = nstd.get(nodeType);
        }

        // Node types outside the map start their entries at the origin.
        if (initialPosition == null) {
            initialPosition = new Point(0, 0);
        }

        collectNodes(dgmNode, new String[]{"children", "edges"}, list, initialPosition, nstd, skipLinkedEntity);
        int count = list.size();
        if (count > 0) {
            ChildEntry[] ces = new ChildEntry[count];
            list.toArray(ces);
            return ces;
        } else {
            return null;
        }
    }

    /**
     * Finishes the element after its shape exists. Association class views get their edge ends,
     * bendpoints and a class shape centered on the path. After the superclass settings, it sets
     * the master view, adds a realization to a provided interface parent, creates missing pins,
     * and nests activations into a referenced activation.
     */
    @Override
    protected void applyElementSettings(XmlElement node, DiagramContext context, DiagramElementBuilder handler) {
        DiagramElement et;
        // The association class parts exist only when createElement created the association edge.
        if (this.associationEdge != null) {
            et = this.getElement();
            String srcId = this.associationNode.getAttribute("source", (String) null);
            String dstId = this.associationNode.getAttribute("target", (String) null);
            Diagram2 dgm = et.getOwnerDiagram();
            DiagramElement src = context.findDiagramElement(dgm, srcId);
            DiagramElement dst = context.findDiagramElement(dgm, dstId);
            if (src != null && dst != null && this.associationEdge.getModelElement() instanceof AssociationLink) {
                AssociationLink associationLink = (AssociationLink) this.associationEdge.getModelElement();
                // If the notation ends are the reverse of the link's from and to model elements,
                // they are swapped so the edge follows the model direction.
                if (src.getModelElement() == associationLink.getToModelElement() && dst.getModelElement() == associationLink.getFromModelElement()) {
                    DiagramElement swapTmp = src;
                    src = dst;
                    dst = swapTmp;
                }
            }

            if (src != null && dst != null) {
                if (src instanceof DiagramNode) {
                    this.associationEdge.setFrom((DiagramNode) src);
                } else {
                    this.associationEdge.setFromConnector((Connector) src);
                }

                if (dst instanceof DiagramNode) {
                    this.associationEdge.setTo((DiagramNode) dst);
                } else {
                    this.associationEdge.setToConnector((Connector) dst);
                }
            }

            // The class shape's connector runs from the class node to the association edge itself,
            // not to a node.
            this.associationClassShape.setFrom((DiagramNode) et);
            this.associationClassShape.setToConnector(this.associationEdge);
            Point[] vp = MessageDiagramLayout.computeBendpoints(this.associationEdge, node, (UmlElementMapper) handler, context);
            // With fewer than two computed bendpoints, the centers of both end shapes are used
            // only to place the class shape; the edge's points are left unchanged.
            if (vp == null || vp.length < 2) {
                if (src != null && dst != null) {
                    vp = new Point[]{
                            new Point(src.getX() + src.getWidth() / 2, src.getY() + src.getHeight() / 2),
                            new Point(dst.getX() + dst.getWidth() / 2, dst.getY() + dst.getHeight() / 2)
                    };
                }
            } else {
                // Computed bendpoints replace any points the edge already had.
                this.associationEdge.clearPoints();
                int vpCount = vp == null ? 0 : vp.length;

                for (int i = 0; i < vpCount; ++i) {
                    this.associationEdge.addPoint(vp[i]);
                }
            }

            // Only the first untyped child with a bounds or location child is used; its x and y
            // shift the point found at the middle of the path.
            if (vp != null && vp.length > 1) {
                // Center the class shape on the path at the position of the untyped label child
                Iterator childItr = node.getChildren("children");

                while (childItr.hasNext()) {
                    XmlElement childNode = (XmlElement) childItr.next();
                    String nodeType = childNode.getAttribute("type", (String) null);
                    if (nodeType == null) {
                        XmlElement layoutInfo = NotationUtils.findChild(childNode, "notation:Bounds");
                        if (layoutInfo == null) {
                            layoutInfo = NotationUtils.findChild(childNode, "notation:Location");
                        }

                        if (layoutInfo != null) {
                            Point p = MessageDiagramLayout.pointAlongCurve(vp, 0.5, NotationUtils.scaleOffset(layoutInfo.getIntAttribute("x", 0)), NotationUtils.scaleOffset(layoutInfo.getIntAttribute("y", 0)), false);
                            if (p != null) {
                                int w = et.getWidth();
                                // A class shape with no size yet is treated as 80 by 80, so
                                // centering on (100,50) puts it at (60,10).
                                if (w == 0) {
                                    w = 80;
                                }

                                int h = et.getHeight();
                                if (h == 0) {
                                    h = 80;
                                }

                                et.setX(p.x - w / 2);
                                et.setY(p.y - h / 2);
                            }
                            break;
                        }
                    }
                }
            }
        }

        super.applyElementSettings(node, context, handler);
        // Runs after the superclass settings, so the view count includes this element.
        if (this.getElement() != null && this.getElement().getModelElement() != null) {
            et = this.getElement();
            ModelElement3 me = et.getModelElement();
            // When this element is the model element's only view, it becomes the master view.
            if (me.modelViewCount() == 1) {
                me.setMasterModelViewId(et.getId());
            }
        }

        // Only for class or interface shapes backed by a PackageElement whose notation node was
        // linked to a provided interface parent in createElement.
        if (this.interfaceModel != null && (this.getElement() instanceof ClassNode || (Object) this.getElement() instanceof InterfaceNode) && this.getElement().getModelElement() instanceof PackageElement) {
            DiagramElement iface = context.findDiagramElement(this.getElement().getOwnerDiagram(), this.interfaceId);
            if (iface instanceof DiagramNode) {
                DiagramNode classNode = (DiagramNode) this.getElement();
                PackageElement pe = (PackageElement) classNode.getModelElement();
                boolean isExist = false;
                // An existing InterfaceGeneralization to the same interface model prevents a
                // second realization.
                Relationship2[] relationships = pe.toToRelationshipArray();
                int relationshipCount = relationships == null ? 0 : relationships.length;

                for (int i = 0; i < relationshipCount; ++i) {
                    Relationship2 relationship = relationships[i];
                    if (relationship instanceof InterfaceGeneralization && relationship.getRelatedElement() == this.interfaceModel) {
                        isExist = true;
                        break;
                    }
                }

                // The realization model and view get ids derived from this node's xmi:id, so they
                // are reused rather than duplicated when this runs again.
                if (!isExist) {
                    String handlerId = node.getAttribute("xmi:id", (String) null);
                    NamedElementRef modelRef = this.findOrCreateElement(node, context, "Realization", "realization_model", true);
                    Realization connector = (Realization) (Object) getOrCreateView(this.getContext().getDiagram(), handlerId + "_realization", "Realization", modelRef.element, context, false);
                    connector.setFrom(classNode);
                    connector.setTo((DiagramNode) iface);
                }
            }
        }

        // Pins that no notation node gives a shape type get a default InputPin shape on the
        // holder.
        if ((Object) this.getElement() instanceof PinHolder && this.getElement().getModelElement() instanceof ChildrenOwner) {
            PinHolder pinHolder = (PinHolder) (Object) this.getElement();
            ChildrenOwner holder = (ChildrenOwner) pinHolder.getModelElement();
            Diagram2 dgm = pinHolder.getOwnerDiagram();
            ModelElement3[] children = holder.toChildrenArray();
            int childCount = children == null ? 0 : children.length;

            for (int i = 0; i < childCount; ++i) {
                ModelElement3 child = children[i];
                if (child instanceof PinElement && this.getPreferredShapeType(dgm.getNotationNode(), child) == null) {
                    ActivityOwner pinShape = (ActivityOwner) getOrCreateView(dgm, child.getId() + "_shape", "InputPin", child, context, false);
                    pinHolder.addChild(pinShape);
                    // New pins are placed 11 up and 11 left of the holder's corner, for example
                    // (89,89) for a holder at (100,100).
                    pinShape.setX(pinHolder.getX() - 11);
                    pinShape.setY(pinHolder.getY() - 11);
                }
            }
        }

        // Only runs when setReferenceWithOffset gave a name that resolves to another ActionType.
        if (this.getElement() instanceof ActivationView && this.getElement().getModelElement() instanceof ActionType && this.referenceName != null) {
            // Move the activation into the referenced activation
            ModelElement3 target = context.findModelElement(this.referenceName);
            if (target instanceof ActionType) {
                ActionType actionType = (ActionType) this.getElement().getModelElement();
                // The activation is detached from its parent and from every lifeline activations
                // list before it is added under the target.
                if (actionType.getParent() != null) {
                    actionType.getParent().removeChild(actionType);
                }

                // Only references through a lifeline's "activations" property are removed; other
                // referrers are kept.
                ModelReferrer[] referencedBy = actionType.toReferencedByArray();
                int referenceCount = referencedBy == null ? 0 : referencedBy.length;

                for (int j = 0; j < referenceCount; ++j) {
                    ModelReferrer of = referencedBy[j];
                    if (of != null) {
                        if (of.getTarget() instanceof Lifeline && "activations".equals(of.getPropertyName())) {
                            ((Lifeline) of.getTarget()).getActivations().removeMetaModelElement(actionType);
                        }
                    }
                }

                // Marked nested and added to the target's sub-activations, then shifted right by
                // five times the offset.
                actionType.setNested(true);
                ((ActionType) target).getSubActivations().add(actionType);
                this.getElement().setX(this.getElement().getX() + this.referenceOffset * 5);
            }
        }
    }

    /**
     * Same collection as collectChildren but without skipping children bound to the parent's own
     * model element; returns null when there are none.
     */
    public static XmlElement[] getChildNodes(XmlElement dgmNode) {
        ChildEntry[] childEntries = collectChildren(dgmNode, false);
        int childEntriesSize = childEntries == null ? 0 : childEntries.length;
        if (childEntriesSize > 0) {
            XmlElement[] nodes = new XmlElement[childEntriesSize];

            for (int i = 0; i < childEntriesSize; ++i) {
                nodes[i] = childEntries[i].node;
            }

            return nodes;
        } else {
            return null;
        }
    }

    /**
     * Prefers the element attribute and otherwise uses the value UsageElementResolver.readBounds
     * gives for the node; may return null.
     */
    public static String getModelElementId(XmlElement node) {
        String elementId = node.getAttribute("element", (String) null);
        if (elementId == null) {
            elementId = UsageElementResolver.readBounds(node);
        }

        return elementId;
    }

    /**
     * Walks the given child lists of a node. Children bound to a model element become entries at
     * the given position, unless skipLinkedEntity is set and they share the parent's model id.
     * Unbound children become entries only for Note, NoteAttachment, Reference and Text. An
     * unbound child whose type is in the map is descended into with the map's offset, not the
     * parent's position added to it. Other children are dropped.
     */
    private static void collectNodes(XmlElement dgmNode, String[] childKeys, Collection<ChildEntry> nodeList, Point position, Map<String, Point> childTypes, boolean skipLinkedEntity) {
        String elementId = getModelElementId(dgmNode);

        for (int i = 0; i < childKeys.length; ++i) {
            Iterator childItr = dgmNode.getChildren(childKeys[i]);

            while (childItr.hasNext()) {
                XmlElement childNode = (XmlElement) childItr.next();
                boolean isEntity = false;
                Point nestedOffset = null;
                String childElementId = getModelElementId(childNode);
                // A child sharing the parent's model id is handled like an unbound child, so
                // compartments repeating the parent's element are descended into rather than
                // listed.
                if (childElementId == null || skipLinkedEntity && childElementId.equals(elementId)) {
                    String type = childNode.getAttribute("type", (String) null);
                    if (type != null) {
                        // Notes, note links, references and text boxes are listed as entries even
                        // without a model element.
                        if (!type.equals("Note") && !type.equals("NoteAttachment") && !type.equals("Reference") && !type.equals("Text")) {
                            nestedOffset = childTypes.get(type);
                        } else {
                            isEntity = true;
                        }
                    }
                } else {
                    isEntity = true;
                }

                if (isEntity) {
                    nodeList.add(new ChildEntry(childNode, position));
                } else if (nestedOffset != null) {
                    // Recursion passes false, so deeper children are listed even when they repeat
                    // their compartment's model id.
                    collectNodes(childNode, childKeys, nodeList, nestedOffset, childTypes, false);
                }
            }
        }
    }

    /**
     * Returns the view registered under handlerId if its shape type matches type; otherwise
     * creates a new view of that type, binds it to the model element and registers it under that
     * id. With register true, a NullDiagramImporter holding the view is also registered under
     * handlerId.
     */
    public static DiagramElement getOrCreateView(Diagram2 dgm, String handlerId, String type, ModelElement3 modelElement, DiagramContext context, boolean register) {
        DiagramElement et = context.findDiagramElement(dgm, handlerId);
        if (et == null || !et.getShapeType().equals(type)) {
            // The new shape keeps handlerId as its id only when a builder is already registered
            // under it.
            if (context.getBuilderRegistry().hasBuilder(handlerId, context)) {
                et = dgm.createShapeWithId(type, handlerId, true);
            } else {
                et = dgm.createShape(type);
            }

            context.addDiagramElement(et);
            et.setModelElement(modelElement);
            // If an anchor placement can be made from the view and its placement source, a
            // listener is added that resets that placement's cache.
            AnchorPlacement placement = AnchorPlacement.create(et, context.getPlacementSource(et));
            if (placement != null) {
                context.addListener(new CacheResetListener(placement));
            }

            context.registerDiagramElement(et, handlerId);
        }

        NullDiagramImporter anchorHandler = new NullDiagramImporter();
        anchorHandler.setElement(et);
        // Callers pass false when the id must not get a builder entry.
        if (register) {
            context.getBuilderRegistry().register(handlerId, anchorHandler, context);
        }

        return et;
    }

    /**
     * Nodes get a NotationUtils visitor and every other element a MessageDiagramLayout.
     */
    @Override
    protected LinkVisitor createHandler(DiagramElement element) {
        if (element instanceof DiagramNode) {
            return new NotationUtils();
        }
        return new MessageDiagramLayout();
    }

    /**
     * Dependencies, realizations and usage connectors are always displayable. An association is
     * displayable when its end's handler is an AssociationEndHandler that is not swapped. Every
     * other edge, including associations with another handler, is not.
     */
    public final boolean isEdgeDisplayable(Connector edge, DiagramElementBuilder handler, DiagramContext context) {
        if (!((Object) edge instanceof Dependency) && !((Object) edge instanceof Realization) && !((Object) edge instanceof UsageConnector)) {
            if (edge instanceof AssociationConnectionFigure) {
                ElementBuilder assEndHandler = context.getElementBuilder(handler.getHandlerKey());
                if (assEndHandler instanceof AssociationEndHandler) {
                    return !((AssociationEndHandler) assEndHandler).isSwapped();
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * When the node has an element child and a resolver for its kind reports a resource root, the
     * message names that root and the resolved element name; otherwise the superclass message is
     * used.
     */
    @Override
    protected String getFailureMessage(XmlElement node) {
        XmlElement sourceNode = node.getChild("element", 0);
        if (sourceNode != null) {
            ElementNameResolver resolver = UsageElementResolver.createKindResolver(node);
            if (resolver != null) {
                String elementName = resolver.resolveName(node, sourceNode);
                String source = resolver.getResourceRoot();
                if (source != null) {
                    return "Failed to create the diagram element. Cannot find model element from " + source + ": " + elementName;
                }
            }
        }

        return super.getFailureMessage(node);
    }
}

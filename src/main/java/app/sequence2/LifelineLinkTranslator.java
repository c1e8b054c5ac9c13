package app.sequence2;

import cb.petal.InterMessView;
import cb.petal.Link;
import cb.petal.LinkSelfView;
import cb.petal.LinkView;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.Message;
import cb.petal.PetalObject;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.model.Classifier;
import app.model.LifelineLink;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;

/**
 * Manage the mapping of lifeline link objects. This manager assumes a two way
 * relationship between two interaction lifelines.
 */
public class LifelineLinkTranslator extends PetalShapeMapper {
    private Link link;
    private LifelineLink lifeLine;
    private RelationshipEnd2 clientEnd;
    private RelationshipEnd2 supplierEnd;
    private Message[] messages;

    /**
     * Return the model element directly associated with this shape or null.
     * 
     * @return ModelElement Corresponding model element.
     */
    @Override
    public ModelElement3 getModelElement() {
        return this.lifeLine;
    } // end getModelElement()

    /**
     * Create the model element and the shapes of the link's messages.
     * 
     * @param modelRepository Model repository the diagram is working on.
     * @param diagramModel Diagram to add the shape to.
     * @param controllerRegistry Shape creates part of the model here.
     * @param petalObject Petal representation of the shape.
     * @param pageList Page list just provides the diagrams to add sub diagrams
     *            to.
     */
    @Override
    public void createShape(ModelRepository2 modelRepository, DiagramModel2 diagramModel, ControllerRegistry controllerRegistry,
            PetalObject petalObject, PageListDelegate pageList) {
        Message[] messages;
        this.link = (Link) petalObject;
        this.lifeLine = (LifelineLink) modelRepository.createElement("InteractionLifeLineLink", true);
        this.setCommonProperties(this.link, this.lifeLine, modelRepository, diagramModel);
        this.supplierEnd = (RelationshipEnd2) modelRepository.createElement("InteractionLifeLineLinkEnd", true);
        this.clientEnd = (RelationshipEnd2) modelRepository.createElement("InteractionLifeLineLinkEnd", true);
        // The client end is the from side and the supplier end the to side; initShape attaches the
        // classifiers in the same way.
        this.lifeLine.setFrom(this.clientEnd);
        this.lifeLine.setTo(this.supplierEnd);

        // handle supplier role
        String role = this.link.getPropertyAsString("supplier_visibility");

        this.applyVisibility(this.supplierEnd, modelRepository, role);

        // handle client role
        role = this.link.getPropertyAsString("client_visibility");
        this.applyVisibility(this.clientEnd, modelRepository, role);

        // handle name
        role = this.link.getPropertyAsString("label");

        if (role != null) {
            this.lifeLine.setName(role);
        } // end if

        // handle messages
        List messageList = (List) this.link.getProperty("messages");

        // The messages are copied into an array so initShape can walk them later; with no
        // "messages" property the field stays null and message wiring is skipped.
        if (messageList != null) {
            int count = messageList.size();

            messages = new Message[count];

            for (int index = 0; index < count; ++index) {
                messages[index] = (Message) messageList.get(index);
            } // end for

            // Message translators are created here, before this link's own view shapes exist.
            this.addShapes(messageList, modelRepository, diagramModel, controllerRegistry, pageList);
        } else {
            messages = null;
        } // end if

        this.messages = messages;
        this.setResizable(true);
    } // end createShape()

    /**
     * Create the connector shape of the link.
     * 
     * @param modelRepository Model repository the diagram is working on.
     * @param diagramModel Diagram to add the shape to.
     * @param controllerRegistry Shape creates part of the model here.
     * @param petalObject Petal representation of the shape.
     * @param pageList Page list just provides the diagrams to add sub diagrams
     *            to.
     */
    @Override
    public void updateShape(ModelRepository2 modelRepository, DiagramModel2 diagramModel, ControllerRegistry controllerRegistry,
            PetalObject petalObject, PageListDelegate pageList) {
        if (petalObject instanceof LinkView) {
            LinkView lv = (LinkView) petalObject;
            Connector connector = (Connector) ModelRegistry.getInstance().createShape("InteractionLifeLineLink");
            this.putViewShape(lv, connector);

            Vector vertices = new Vector();
            List petalVertices = (List) lv.getProperty("vertices");

            if (petalVertices != null) {
                int count = petalVertices.size();

                for (int index = 0; index < count; ++index) {
                    Location location = (Location) petalVertices.get(index);
                    // Vertices are scaled from petal coordinates to diagram units by dividing by
                    // 3.125; (625, 312) becomes (200, 99).
                    int x = (int) (location.getFirstValue() / 3.125);
                    int y = (int) (location.getSecondValue() / 3.125);

                    vertices.add(new Point(x, y));
                } // end for
            } // end if

            int wayCount = vertices.size();

            if (wayCount > 0) {
                Point[] wayPoints = new Point[wayCount];

                vertices.toArray(wayPoints);

                for (int index = 0; index < wayCount; ++index) {
                    connector.addPoint(wayPoints[index]);
                } // end for
            } // end if

            this.applyShapeProperties(lv, null, this.lifeLine, connector, modelRepository, diagramModel);
        } else if (petalObject instanceof LinkSelfView) {
            LinkSelfView lsv = (LinkSelfView) petalObject;
            Connector connector = (Connector) ModelRegistry.getInstance().createShape("InteractionLifeLineLink");
            this.putViewShape(lsv, connector);
            // A self link gets no vertices here; finishShape adds a default route when none exist.
            this.applyShapeProperties(lsv, null, this.lifeLine, connector, modelRepository, diagramModel);
        } // end if

        this.setLocked(true);
    } // end updateShape()

    /**
     * Connect the link ends to their classifiers and the message connectors to
     * the nodes of the link's parent.
     * 
     * @param controllerRegistry Shape creates part of the model here.
     * @param pageList Page list just provides the diagrams to add sub diagrams
     *            to.
     */
    @Override
    public void initShape(ControllerRegistry controllerRegistry, PageListDelegate pageList) {
        // find classifiers
        PetalShapeMapper classMapper = controllerRegistry.getByKey(((cb.petal.Object) this.link.getParent()).getQuid());
        Classifier supplier = (Classifier) classMapper.getModelElement();

        // finish class mapping
        classMapper.initShape(controllerRegistry, pageList);
        this.supplierEnd.setParticipant(supplier);
        classMapper = controllerRegistry.getByKey(this.link.getPropertyAsString("quidu"));
        this.clientEnd.setParticipant((Classifier) classMapper.getModelElement());

        // finish message mapping
        if (this.messages != null) {
            PetalShapeMapper frontClass = controllerRegistry.getByKey(((cb.petal.Object) this.link.getParent()).getQuid());
            Message[] messageList = this.messages;

            if (messageList != null) {
                for (Message message : messageList) {
                    PetalShapeMapper messageMapper = controllerRegistry.getByKey(message.getQuid());
                    String dir = message.getPropertyAsString("dir");
                    View[] messageViews = messageMapper.getViews();

                    if (messageViews != null) {
                        int count = messageViews.length;

                        for (int index = 0; index < count; ++index) {
                            if (messageViews[index] instanceof InterMessView) {
                                InterMessView interView = (InterMessView) messageViews[index];

                                // For a client-to-supplier message only the source of the
                                // connector is set here; the other end is set elsewhere.
                                if ("FromClientToSupplier".equalsIgnoreCase(dir)) {
                                    // find relation ends
                                    int client = interView.getClient().getValue();
                                    Connector connector = (Connector) messageMapper.findShapeByTag(interView.getTag());
                                    // The tag is looked up among the shapes of the object
                                    // containing the link, so that object must already have its
                                    // shapes.
                                    DiagramNode fromNode = (DiagramNode) frontClass.findShapeByTag(client);

                                    connector.setSource(fromNode);
                                } else if ("ToClientFromSupplier".equalsIgnoreCase(dir)) {
                                    int supplierTag = interView.getSupplier().getValue();
                                    Connector connector = (Connector) messageMapper.findShapeByTag(interView.getTag());
                                    DiagramNode toNode = (DiagramNode) frontClass.findShapeByTag(supplierTag);

                                    connector.setTarget(toNode);
                                } // end if
                            } // end if
                        } // end for
                    } // end if
                } // end for
            } // end if
        } // end if

        this.setFilled(true);
    } // end initShape()

    /**
     * Connect the link connectors to the nodes of the client object.
     * 
     * @param controllerRegistry Shape creates part of the model here.
     * @param pageList Page list just provides the diagrams to add sub diagrams
     *            to.
     */
    @Override
    public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate pageList) {
        this.addModelElement(this.lifeLine);

        // lookup object
        PetalShapeMapper frontClass = controllerRegistry.getByKey(this.link.getPropertyAsString("quidu"));

        View[] linkViews = this.getViews();

        if (linkViews != null) {
            int count = linkViews.length;

            for (int index = 0; index < count; ++index) {
                if (linkViews[index] instanceof LinkView) {
                    LinkView lv = (LinkView) linkViews[index];

                    Connector connector = (Connector) this.findShapeByTag(lv.getTag());
                    DiagramNode toNode = (DiagramNode) frontClass.findShapeByTag(lv.getSupplier().getValue());

                    // A plain link view only gets its target here; the shapes are looked up on the
                    // object named by "quidu".
                    connector.setTarget(toNode);
                } else if (linkViews[index] instanceof LinkSelfView) {
                    LinkSelfView lsv = (LinkSelfView) linkViews[index];

                    Connector connector = (Connector) this.findShapeByTag(lsv.getTag());
                    DiagramNode supplier = (DiagramNode) frontClass.findShapeByTag(lsv.getSupplier().getValue());

                    connector.setSource(supplier);
                    connector.setTarget(supplier);

                    // route the self link around the upper right corner of the node
                    if (connector.getPointCount() == 0) {
                        int height = supplier.getHeight();
                        int width = supplier.getWidth();
                        Point[] wayPoints = new Point[5];

                        wayPoints[0] = new Point(supplier.getX() + (width / 2), supplier.getY());
                        wayPoints[1] = new Point(supplier.getX() + (width / 2), supplier.getY() - 40);
                        wayPoints[2] = new Point(supplier.getX() + width + 40, supplier.getY() - 40);
                        wayPoints[3] = new Point(supplier.getX() + width + 40, supplier.getY() + (height / 2));
                        wayPoints[4] = new Point(supplier.getX() + width, supplier.getY() + (height / 2));

                        for (int pointIndex = 0; pointIndex < wayPoints.length; ++pointIndex) {
                            connector.addPoint(wayPoints[pointIndex]);
                        } // end for
                    } // end if
                } // end if
            } // end for
        } // end if

        this.setExpanded(true);
    } // end finishShape()
}

package app.sequence2;

import cb.petal.InterMessView;
import cb.petal.Link;
import cb.petal.MessView;
import cb.petal.Message;
import cb.petal.PetalObject;
import cb.petal.QuidObject;
import cb.petal.SegLabel;
import cb.petal.SelfMessView;
import cb.petal.Tag;
import cb.petal.View;

import java.util.Iterator;

import app.uml.GeneralizationConnector;
import app.diagram.dependency.OperationImporter;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import v.cju.AssociationNode;
import v.cju.CallMessageView;

/**
 * Manage the mapping of message objects.
 */
public class MessageTranslator extends PetalShapeMapper {
    private Message message;
    private ModelElement3 modelElement2;

    /**
     * Return the model element directly associated with this shape or null.
     * 
     * @return ModelElement Corresponding model element.
     */
    @Override
    public ModelElement3 getModelElement() {
        return this.modelElement2;
    } // end getModelElement()

    /**
     * Create the model element.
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
        this.message = (Message) petalObject;
        this.createModelElement(modelRepository, diagramModel, controllerRegistry);
        this.setResizable(true);
    } // end createShape()

    /**
     * Create the model element.
     */
    private void createModelElement(ModelRepository2 modelRepository, DiagramModel2 diagramModel, ControllerRegistry controllerRegistry) {
        String synchronization = this.message.getSynchronization();
        boolean asCreate = this.message.getPropertyAsBoolean("creation");

        this.modelElement2 = modelRepository.createModelElement("Message");

        if (asCreate) {
            // Creation takes precedence over synchronization; a creating message gets type 2
            // whatever its synchronization kind.
            this.modelElement2.setModelPropertyAsInt("type", 2);
        } else if (!"Simple".equalsIgnoreCase(synchronization)) {
            if ("Return".equalsIgnoreCase(synchronization)) {
                ModelElement3 actionType = modelRepository.createModelElement("ActionTypeReturn");

                this.modelElement2.setModelPropertyAsCompositeMetaModelElement("actionType", actionType);
            } else if ("ProcedureCall".equalsIgnoreCase(synchronization)) {
                ModelElement3 actionType = modelRepository.createModelElement("ActionTypeCall");
                String quidu = this.message.getPropertyAsString("quidu");

                // A call with no quidu, or one whose operation translator cannot be found, keeps
                // an action type that has no operation.
                if (quidu != null) {
                    OperationImporter operationFactory = (OperationImporter) controllerRegistry.getByKey(quidu);

                    if (operationFactory != null) {
                        actionType.setModelPropertyAsMetaModelElement("operation", operationFactory.getModelElement());
                    } // end if
                } // end if

                this.modelElement2.setModelPropertyAsCompositeMetaModelElement("actionType", actionType);
            } else if ("Asynchronous".equalsIgnoreCase(synchronization)) {
                this.modelElement2.setModelPropertyAsBoolean("asynchronous", true);
            } // end if
        } // end if

        this.setCommonProperties(this.message, this.modelElement2, modelRepository, diagramModel);
    } // end createModelElement()

    /**
     * Create the diagram shape and link the model element to its activations.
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
        if ((petalObject instanceof InterMessView) || (petalObject instanceof SelfMessView)) {
            int focusSrc = 0;
            int focusDst = 0;
            Tag focusSrcTag = null;
            Tag focusDstTag = null;
            SegLabel label = null;

            if (petalObject instanceof InterMessView) {
                InterMessView imv = (InterMessView) petalObject;

                // The supplier view is taken as the source lifeline and the client view as the
                // destination.
                focusSrc = imv.getSupplier().getValue();
                focusDst = imv.getClient().getValue();
                focusSrcTag = imv.getFocusEntry();
                // The destination activation is taken from the focus named by the view's focus
                // source.
                focusDstTag = imv.getFocusSrc();
                label = imv.getLabel();
            } else if (petalObject instanceof SelfMessView) {
                SelfMessView smv = (SelfMessView) petalObject;

                focusSrc = smv.getSupplier().getValue();
                focusDst = smv.getClient().getValue();
                // For self messages the focus entry is read as a raw property instead of through a
                // getter.
                focusSrcTag = (Tag) smv.getProperty("Focus_Entry");
                focusDstTag = smv.getFocusSrc();
                label = smv.getLabel();
            } // end if

            PetalShapeMapper starter = controllerRegistry.findByTag(focusSrc);
            PetalShapeMapper stopper = controllerRegistry.findByTag(focusDst);

            // Both ends must resolve to an ObjectImporter with a matching focus, or this lookup
            // throws.
            ModelElement3 objActivationSrc = ((ObjectImporter) starter).findFocusImporter(focusSrcTag.getValue()).getModelElement();
            ModelElement3 objActivationDst = ((ObjectImporter) stopper).findFocusImporter(focusDstTag.getValue()).getModelElement();

            String dir = this.message.getPropertyAsString("dir");

            // a return message runs against the direction of its link
            if ("Return".equalsIgnoreCase(this.message.getSynchronization())) {
                if ("FromClientToSupplier".equalsIgnoreCase(dir)) {
                    dir = "ToClientFromSupplier";
                } else if ("ToClientFromSupplier".equalsIgnoreCase(dir)) {
                    dir = "FromClientToSupplier";
                } // end if
            } // end if

            // A direction other than the two known values leaves both activation references unset.
            if ("FromClientToSupplier".equalsIgnoreCase(dir)) {
                this.modelElement2.setModelPropertyAsMetaModelElement("fromActivation", objActivationDst);
                this.modelElement2.setModelPropertyAsMetaModelElement("toActivation", objActivationSrc);
            } else if ("ToClientFromSupplier".equalsIgnoreCase(dir)) {
                this.modelElement2.setModelPropertyAsMetaModelElement("fromActivation", objActivationSrc);
                this.modelElement2.setModelPropertyAsMetaModelElement("toActivation", objActivationDst);
            } // end if

            DiagramElement diagramElement;

            if (petalObject instanceof InterMessView) {
                diagramElement = (DiagramElement) ModelRegistry.getInstance().createShape("Message");
            } else {
                diagramElement = (DiagramElement) ModelRegistry.getInstance().createShape("SelfMessage");
            } // end if

            this.putViewShape((View) petalObject, diagramElement);
            this.applyShapeProperties(petalObject, label, this.modelElement2, diagramElement, modelRepository, diagramModel);
        } else if (petalObject instanceof MessView) {
            MessView messView = (MessView) petalObject;
            DiagramNode diagramNode;

            if (messView.getDir() > 0) {
                diagramNode = (DiagramNode) ModelRegistry.getInstance().createShape("CommunicationMessage");
            } else {
                diagramNode = (DiagramNode) ModelRegistry.getInstance().createShape("CommunicationReverseMessage");
            } // end if

            this.putViewShape(messView, diagramNode);
            this.applyShapeProperties(messView, messView.getLabel(), this.modelElement2, diagramNode, modelRepository, diagramModel);
            // Communication message labels sit 30 to the right of and 20 below their anchor;
            // finishShape later replaces the vertical offset.
            diagramNode.setOffsetX(30);
            diagramNode.setOffsetY(20);
        } // end if

        this.setLocked(true);
    } // end updateShape()

    /**
     * Connect the message ends to the classifiers of the parent link.
     * 
     * @param controllerRegistry Shape creates part of the model here.
     * @param pageList Page list just provides the diagrams to add sub diagrams
     *            to.
     */
    @Override
    public void initShape(ControllerRegistry controllerRegistry, PageListDelegate pageList) {
        // find message's parent association
        Link association = (Link) this.message.getParent();
        String from = association.getPropertyAsString("quidu");
        String to = ((QuidObject) association.getParent()).getQuid();
        PetalShapeMapper associationMapper = controllerRegistry.getByKey(from);

        PetalShapeMapper classFrom = controllerRegistry.getByKey(to);

        // initialize the association
        Classifier fromClass = (Classifier) associationMapper.getModelElement();
        String dir = this.message.getPropertyAsString("dir");

        if ("FromClientToSupplier".equalsIgnoreCase(dir)) {
            // Only elements of model type "Message" are treated as associations; other types keep
            // their ends unset.
            if (this.modelElement2.getModelType().equals("Message")) {
                Association2 messageAssociation = (Association2) this.modelElement2;
                messageAssociation.getTo().setParticipant(fromClass);
                messageAssociation.getFrom().setParticipant((Classifier) classFrom.getModelElement());
            }
        } else if ("ToClientFromSupplier".equalsIgnoreCase(dir)) {
            if (this.modelElement2.getModelType().equals("Message")) {
                Association2 messageAssociation = (Association2) this.modelElement2;
                messageAssociation.getFrom().setParticipant(fromClass);
                messageAssociation.getTo().setParticipant((Classifier) classFrom.getModelElement());
            }
        } // end if

        this.setFilled(true);
    } // end initShape()

    /**
     * Connect the message shapes to the nodes of the objects they run
     * between.
     * 
     * @param controllerRegistry Shape creates part of the model here.
     * @param pageList Page list just provides the diagrams to add sub diagrams
     *            to.
     */
    @Override
    public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate pageList) {
        this.addModelElement(this.modelElement2);

        // find message's parent association
        Link association = (Link) this.message.getParent();
        PetalShapeMapper oldAssociationMapper = controllerRegistry.getByKey(association.getQuid());

        // The link translator and the client's translator are finished first, so their connectors
        // and nodes exist before this message is attached to them.
        oldAssociationMapper.finishShape(controllerRegistry, pageList);

        String from = association.getPropertyAsString("quidu");
        String to = ((QuidObject) association.getParent()).getQuid();
        PetalShapeMapper associationMapper = controllerRegistry.getByKey(from);
        PetalShapeMapper classFrom = controllerRegistry.getByKey(to);

        associationMapper.finishShape(controllerRegistry, pageList);

        int viewCount;
        int viewIndex;
        String dir;
        int associationTag;
        View[] messageViews = this.getViews();

        if (messageViews != null) {
            viewCount = messageViews.length;

            for (viewIndex = 0; viewIndex < viewCount; ++viewIndex) {
                DiagramNode fromNode;
                DiagramNode toNode;
                int from2;
                int to2;

                if (messageViews[viewIndex] instanceof InterMessView) {
                    dir = this.message.getPropertyAsString("dir");
                    InterMessView interView = (InterMessView) messageViews[viewIndex];

                    associationTag = interView.getTag();

                    Connector connector = (Connector) this.findShapeByTag(associationTag);

                    from2 = interView.getSupplier().getValue();
                    to2 = interView.getClient().getValue();

                    // Client-to-supplier puts the target on the supplier's shape and the source on
                    // the client object's shape; the other direction swaps these.
                    if ("FromClientToSupplier".equalsIgnoreCase(dir)) {
                        fromNode = (DiagramNode) associationMapper.findShapeByTag(from2);
                        toNode = (DiagramNode) classFrom.findShapeByTag(to2);

                        connector.setTarget(fromNode);
                        connector.setSource(toNode);
                    } else if ("ToClientFromSupplier".equalsIgnoreCase(dir)) {
                        fromNode = (DiagramNode) classFrom.findShapeByTag(from2);
                        toNode = (DiagramNode) associationMapper.findShapeByTag(to2);

                        connector.setTarget(fromNode);
                        connector.setSource(toNode);
                    } // end if
                } else if (messageViews[viewIndex] instanceof SelfMessView) {
                    dir = this.message.getPropertyAsString("dir");
                    SelfMessView selfView = (SelfMessView) messageViews[viewIndex];

                    associationTag = selfView.getTag();

                    Connector connector = (Connector) this.findShapeByTag(associationTag);

                    from2 = selfView.getSupplier().getValue();
                    to2 = selfView.getClient().getValue();

                    if ("FromClientToSupplier".equalsIgnoreCase(dir)) {
                        fromNode = (DiagramNode) associationMapper.findShapeByTag(from2);
                        toNode = (DiagramNode) classFrom.findShapeByTag(to2);

                        connector.setTarget(fromNode);
                        connector.setSource(toNode);
                    } else if ("ToClientFromSupplier".equalsIgnoreCase(dir)) {
                        fromNode = (DiagramNode) classFrom.findShapeByTag(from2);
                        toNode = (DiagramNode) associationMapper.findShapeByTag(to2);

                        connector.setTarget(fromNode);
                        connector.setSource(toNode);
                    } // end if
                } else if (messageViews[viewIndex] instanceof MessView) {
                    MessView messView = (MessView) messageViews[viewIndex];

                    DiagramNode startNode = (DiagramNode) this.findShapeByTag(messView.getTag());
                    // The object arc tag names the link connector created by the parent link
                    // translator, and that connector must be a GeneralizationConnector.
                    GeneralizationConnector connector = (GeneralizationConnector) oldAssociationMapper.findShapeByTag(messView.getObjectArc().getValue());

                    connector.addMessageNode(startNode);

                    // stack message labels of the same kind on one link
                    int other = this.countMatchingViews(connector, startNode);
                    startNode.setOffsetY(other * 20);
                } // end if
            } // end for
        } // end if

        this.setExpanded(true);
    } // end finishShape()

    /**
     * Count the message nodes of the connector that are of the same kind as
     * the given node.
     */
    private int countMatchingViews(GeneralizationConnector startingConnector, DiagramNode startNode) {
        int result = 0;
        Iterator it = startingConnector.getMessageNodes();

        while (it.hasNext()) {
            DiagramNode diagramNode = (DiagramNode) it.next();

            if ((startNode instanceof CallMessageView) && (diagramNode instanceof CallMessageView)) {
                ++result;
            } else if ((startNode instanceof AssociationNode) && (diagramNode instanceof AssociationNode)) {
                ++result;
            } // end if
        } // end while

        return result;
    } // end countMatchingViews()
}

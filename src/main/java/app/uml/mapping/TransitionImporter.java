/*
 * Imports a state transition as a relationship element plus one connector per diagram view, and
 * attaches it to its end states. createShape marks the flow as linked when it shows in an activity
 * diagram of the owning state machine and at least one endpoint is not handled by a StateMapper,
 * then creates a Transition or Transition2 element. updateShape builds a connector for each view
 * and copies its scaled vertices, and initShape sets the element's target and source. finishShape
 * finishes endpoint mappers that are not yet expanded, attaches each connector to their shapes and
 * adds bend points for self transitions.
 */
package app.uml.mapping;

import cb.petal.ActivityDiagram;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.QuidObject;
import cb.petal.QuiduView;
import cb.petal.SelfTransView;
import cb.petal.StateMachine;
import cb.petal.StateTransition;
import cb.petal.TransView;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.petal.ControllerRegistry;
import app.petal.ElementNameMapper;
import app.petal.PetalShapeMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.mapping.listener.PageListDelegate;

public class TransitionImporter extends PetalShapeMapper {
    /**
     * Set in createShape and read by isFlowEndpointsValid, initShape and finishShape.
     */
    private StateTransition transition;
    private TransView transView;
    private SelfTransView selfTransView;
    private Relationship2 transitionElement;
    /**
     * True when the flow appears in an activity diagram but its endpoints are not both StateMapper
     * shapes; it selects the legacy-mapped element and the mapped "Transition" connector.
     */
    private boolean isLinkedFlow;
    /**
     * UML version string captured in createShape; compared against "1.x" and "2.x" when element
     * and connector types are chosen.
     */
    private String version;

    @Override
    public ModelElement3 getModelElement() {
        return transitionElement;
    }

    /**
     * Finds the owning state machine as the object's parent or grandparent. It then scans the
     * items of each ActivityDiagram in that machine's statediagrams list for a TransView or
     * SelfTransView whose quidu matches the object's quid, ignoring case. It returns false when
     * there is no machine or no statediagrams list.
     */
    private boolean hasTransitionInActivityDiagram(QuidObject quidObject) {
        boolean flowInDiagram = false;

        StateMachine stateMachine = null;
        if (quidObject.getParent() instanceof StateMachine) {
            stateMachine = (StateMachine)quidObject.getParent();
        } else if (quidObject.getParent() instanceof  PetalObject &&
            ((PetalObject)quidObject.getParent()).getParent() instanceof StateMachine) {
            stateMachine = (StateMachine)((PetalObject)quidObject.getParent()).getParent();
        }
        if (stateMachine != null) {
            List activityDiagrams = (List)stateMachine.getProperty("statediagrams");
            if (activityDiagrams != null) {
                for (int i = 0; i < activityDiagrams.size(); i++) {
                    if (activityDiagrams.get(i) instanceof ActivityDiagram) {
                        List contents = ((ActivityDiagram)activityDiagrams.get(i)).getItems();
                        for (int j = 0; j < contents.size(); j++) {
                            if (contents.get(j) instanceof TransView ||
                                contents.get(j) instanceof SelfTransView) {
                                if (((QuiduView)contents.get(j)).getQuidu().equalsIgnoreCase(quidObject.getQuid())) {
                                    flowInDiagram = true;
                                    // The break leaves only the item loop, so the remaining
                                    // diagrams are still scanned, but the flag stays true.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return flowInDiagram;

    }

    @Override
    public void createShape(ModelRepository2 modelRepository,
                            DiagramModel2 diagramModel2,
                            ControllerRegistry controllerRegistry,
                            PetalObject petalObject,
                            PageListDelegate pageListDelegate) {
        transition = (StateTransition)petalObject;

        version = modelRepository.getSettings().getUmlVersion();
        // isFlowEndpointsValid reads the transition field, so the field is assigned first; its
        // endpoint lookups go through the registry, so endpoint mappers must already be registered
        // at this point.
        isLinkedFlow = hasTransitionInActivityDiagram(transition) &&
            !isFlowEndpointsValid(controllerRegistry, transition);

        if (isLinkedFlow) {
            // Linked flows map the legacy "Transition" name for the current version instead of
            // choosing the type by version directly.
            String modelPropertyName = ElementNameMapper.getInstance().mapLegacyName(version, "Transition");
            transitionElement = (Relationship2)modelRepository.createModelElement(modelPropertyName, true);
        } else {
            // Flows that are not linked get "Transition" under 1.x and "Transition2" under 2.x.
            if (version.equals("1.x")) {
                transitionElement = (Relationship2)modelRepository.createModelElement("Transition", true);

            } else if (version.equals("2.x")) {
                transitionElement = (Relationship2)modelRepository.createModelElement("Transition2", true);
            }
        }

        addStereotypes(transitionElement, modelRepository, transition.getPropertyAsString("stereotype"));

        setCommonProperties(transition, transitionElement, modelRepository, diagramModel2);
        setResizable(true);
    }

    /**
     * The supplier key is the transition's quidu, or supplier_quidu when quidu is null or empty. A
     * missing or empty client_quidu is not checked, so a supplier handled by a StateMapper is
     * enough to return true.
     */
    private boolean isFlowEndpointsValid(ControllerRegistry controllerRegistry, StateTransition transition) {
        String quidu = this.transition.getQuidu();
        if (quidu == null || quidu.length() == 0) {
            quidu = this.transition.getPropertyAsString("supplier_quidu");
        }
        PetalShapeMapper supplierMapper = controllerRegistry.getByKey(quidu);
        if (!(supplierMapper instanceof StateMapper)) {
            return false;
        }

        String quiduClient = this.transition.getPropertyAsString("client_quidu");
        if (quiduClient != null && quiduClient.length() > 0) {
            PetalShapeMapper clientMapper = controllerRegistry.getByKey(quiduClient);
            if (!(clientMapper instanceof StateMapper)) {
                return false;    
            }
        }
        return true;
    }

    @Override
    public void updateShape(ModelRepository2 modelRepository,
                            DiagramModel2 diagramModel2,
                            ControllerRegistry controllerRegistry,
                            PetalObject petalObject,
                            PageListDelegate pageListDelegate) {
        if (petalObject instanceof TransView) {
            transView = (TransView)petalObject;

            Connector c = null;
            // The connector type follows the element choice in createShape: linked or 1.x flows
            // use the mapped "Transition" shape, and all others the mapped "Transition2" shape.
            if (isLinkedFlow || version.equals("1.x")) {
                c = (Connector)ModelRegistry.getInstance().createShape(ElementNameMapper.getInstance().mapModernName(
                        modelRepository.getSettings().getUmlVersion(), "Transition"));
            } else {
                c = (Connector)ModelRegistry.getInstance().createShape(ElementNameMapper.getInstance().mapModernName(
                        modelRepository.getSettings().getUmlVersion(), "Transition2"));
            }
            putViewShape(transView, c);

            Vector pointsV = new Vector();
            List vertices = (List)transView.getProperty("vertices");
            if (vertices != null) {
                int count = vertices.size();
                for (int i = 0; i < count; i++) {
                    // scale Petal coordinates down to diagram coordinates
                    Location loc = (Location) vertices.get(i);
                    // Each coordinate is divided by 3.125 and truncated, so a vertex at (1250,
                    // 630) becomes (400, 201).
                    int w = (int) (loc.getFirstValue() / 3.125);
                    int h = (int) (loc.getSecondValue() / 3.125);
                    pointsV.add(new Point(w, h));
                }
            }
            // Vertices reach the connector in file order; with none, the connector gets no points
            // here.
            int count = pointsV.size();
            if (count > 0) {
                Point[] points = new Point[count];
                pointsV.toArray(points);
                for (int i = 0; i < count; i++) {
                    c.addPoint(points[i]);
                }
            }
            applyShapeProperties(transView, transView.getLabel(), transitionElement, c, modelRepository, diagramModel2);
        } else if (petalObject instanceof SelfTransView) {
            // Self transitions skip the vertex copy; their bend points are added in finishShape.
            selfTransView = (SelfTransView)petalObject;
            
            Connector c = null;
            if (isLinkedFlow || version.equals("1.x")) {
                c = (Connector)ModelRegistry.getInstance().createShape(ElementNameMapper.getInstance().mapModernName(
                        modelRepository.getSettings().getUmlVersion(), "Transition"));
            } else {
                c = (Connector)ModelRegistry.getInstance().createShape(ElementNameMapper.getInstance().mapModernName(
                        modelRepository.getSettings().getUmlVersion(), "Transition2"));
            }
            putViewShape(selfTransView, c);
            applyShapeProperties(selfTransView,
                    selfTransView.getLabel(),
                    transitionElement,
                    c,
                    modelRepository,
                    diagramModel2);

        }
        setLocked(true);
    }

    @Override
    public void initShape(ControllerRegistry controllerRegistry,
                          PageListDelegate pageListDelegate) {
        // Unlike finishShape, the supplier key here prefers quidu and uses supplier_quidu only
        // when quidu is null or empty.
        String quidu = transition.getQuidu();
        if (quidu == null || quidu.length() == 0) {
            quidu = transition.getPropertyAsString("supplier_quidu");
        }
        PetalShapeMapper supplierMapper = controllerRegistry.getByKey(quidu);
        // The supplier is the target and the client is the source. A missing client_quidu falls
        // back to the parent's quid, which is the owning state.
        Classifier supplierState = (Classifier)supplierMapper.getModelElement();
        transitionElement.setTarget(supplierState);

        String quiduClient = transition.getPropertyAsString("client_quidu");
        // Only a null client_quidu takes the parent fallback; an empty one skips the lookup and
        // leaves the source unset.
        if (quiduClient == null) {
            quiduClient = ((PetalObject)transition.getParent()).getPropertyAsString("quid");
        }
        if (quiduClient != null && quiduClient.length() > 0) {
            PetalShapeMapper clientMapper = controllerRegistry.getByKey(quiduClient);
            Classifier clientState = (Classifier)clientMapper.getModelElement();
            transitionElement.setSource(clientState);
        }
        setFilled(true);
    }


    @Override
    public void finishShape(ControllerRegistry controllerRegistry,
                            PageListDelegate pageListDelegate) {
        setModelElement(transitionElement);

        // Here the supplier key prefers supplier_quidu and falls back to quidu only when
        // supplier_quidu is null.
        String supplierKey = transition.getPropertyAsString("supplier_quidu");
        String clientKey = transition.getPropertyAsString("client_quidu");
        if (supplierKey == null) {
            supplierKey = transition.getQuidu();
        }
        if (clientKey == null) {
            clientKey = ((PetalObject)transition.getParent()).getPropertyAsString("quid");
        }

        PetalShapeMapper supplierShape = controllerRegistry.getByKey(supplierKey);
        PetalShapeMapper clientShape = controllerRegistry.getByKey(clientKey);
        // Endpoint mappers that are not yet expanded are finished first, before their shapes are
        // looked up by tag below.
        if (!supplierShape.isExpanded()) {
            supplierShape.finishShape(controllerRegistry, pageListDelegate);
        }
        if (!clientShape.isExpanded()) {
            clientShape.finishShape(controllerRegistry, pageListDelegate);
        }

        View[] views = getViews();
        if (views != null) {
            for (int i = 0; i < views.length; i++) {
                if (views[i] instanceof TransView) {
                    TransView view = (TransView)views[i];
                    Connector c = (Connector)findShapeByTag(view.getTag());
                    // The target node is the supplier mapper's shape tagged with the view's
                    // supplier tag, and the source node is the client mapper's shape tagged with
                    // the view's client tag.
                    c.setTargetNode((DiagramNode)supplierShape.findShapeByTag(view.getSupplier().getValue()));
                    c.setSourceNode((DiagramNode)clientShape.findShapeByTag(view.getClient().getValue()));
                } else if (views[i] instanceof SelfTransView) {
                    SelfTransView view = (SelfTransView)views[i];
                    Connector c = (Connector)findShapeByTag(view.getTag());
                    c.setTargetNode((DiagramNode)supplierShape.findShapeByTag(view.getSupplier().getValue()));
                    c.setSourceNode((DiagramNode)clientShape.findShapeByTag(view.getClient().getValue()));
                    List vertices = (List)view.getProperty("vertices");
                    // Bend points are derived only when the self loop has at least two vertices;
                    // the view's location serves as the control point.
                    if (vertices != null && vertices.getChildCount() >= 2) {
                        Location controlLocation = (Location)view.getProperty("location");
                        Location location0 = (Location)vertices.get(0);
                        Location location1 = (Location)vertices.get(1);

                        c.addBendPoint((int)(location0.getFirstValue()/3.125), (int)(location0.getSecondValue()/3.125));
                        // When the control point's x lies strictly between the two vertex x
                        // values, the loop runs through two points at the vertices' x and the
                        // control's y. For example, vertices (1000, 500) and (2000, 500) with
                        // control (1500, 800) give bends (320, 160), (320, 256), (640, 256), (640,
                        // 160).
                        if ((controlLocation.getFirstValue() > location0.getFirstValue() && controlLocation.getFirstValue() < location1.getFirstValue()) ||
                            (controlLocation.getFirstValue() > location1.getFirstValue() && controlLocation.getFirstValue() < location0.getFirstValue())) {
                            c.addBendPoint((int)(location0.getFirstValue()/3.125), (int)(controlLocation.getSecondValue()/3.125));
                            c.addBendPoint((int)(location1.getFirstValue()/3.125), (int)(controlLocation.getSecondValue()/3.125));
                        } else if ((controlLocation.getSecondValue() > location0.getSecondValue() && controlLocation.getSecondValue() < location1.getSecondValue()) ||
                                      (controlLocation.getSecondValue() > location1.getSecondValue() && controlLocation.getSecondValue() < location0.getSecondValue())) {
                            // Otherwise, if the control's y lies strictly between the vertex y
                            // values, the two middle points use the control's x with each vertex's
                            // y. If neither holds, only the two vertex bends are added.
                            c.addBendPoint((int)(controlLocation.getFirstValue()/3.125), (int)(location0.getSecondValue()/3.125));
                            c.addBendPoint((int)(controlLocation.getFirstValue()/3.125), (int)(location1.getSecondValue()/3.125));
                        }
                        c.addBendPoint((int)(location1.getFirstValue()/3.125), (int)(location1.getSecondValue()/3.125));
                    }
                }
            }
        }
        // Sets the flag that isExpanded reports, the same flag checked above before finishing
        // endpoint mappers.
        setExpanded(true);
    }
}

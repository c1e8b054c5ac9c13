/*
 * Turns a synchronization state into a plain bar, a fork node or a join node, and wires up the
 * transitions that the state owns. createShape picks the element type from the UML version and the
 * number of flows, builds the element and keeps the owned transitions in an array. updateShape
 * picks a matching horizontal or vertical diagram shape for each view. initShape then makes this
 * element the source of every owned transition and its connectors, and finishShape sets the model
 * element. initShape relies on each transition mapper already being registered and holding its
 * views.
 */
package app.uml.mapping;

import cb.petal.List;
import cb.petal.PetalObject;
import cb.petal.StateMachine;
import cb.petal.StateTransition;
import cb.petal.SynchronizationState;
import cb.petal.SynchronizationView;
import cb.petal.TransView;
import cb.petal.View;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.shapes.JoinNodeShape;
import app.shape.ForkShape;
import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

public class SynchronizationImporter
    extends PetalShapeMapper {

    SynchronizationState state;
    Classifier shape;
    /**
     * Transitions owned by this state, copied from its "transitions" list; null when it has none,
     * which makes initShape skip the wiring.
     */
    StateTransition[] transitions;
    /**
     * Diagram shape chosen by updateShape for the current view and reused by applyShapeProperties
     * and putViewShape.
     */
    private DiagramNode syncShape;

    @Override
    public ModelElement3 getModelElement() {
        return shape;
    }

    @Override
    public void createShape(ModelRepository2 modelRepository,
                            DiagramModel2 diagramModel2,
                            ControllerRegistry controllerRegistry,
                            PetalObject petalObject,
                            PageListDelegate pageListDelegate) {
        state = (SynchronizationState)petalObject;

        List transitions = (List)state.getProperty("transitions");

        // Default kept for any version other than "2.x", and also in 2.x when neither counted fan
        // exceeds one.
        String barName = "Synchronizationbar";
        if (modelRepository.getSettings().getUmlVersion().equals("2.x")) {
            if (transitions != null) {
                // With an owned list the choice rests on its size alone: two or more entries give
                // ForkNode, one or zero give JoinNode.
                if (transitions.size() > 1) {
                    barName = "ForkNode";
                } else {
                    barName = "JoinNode";
                }
            } else {
                // Without an owned list, flows are counted over the transitions of the enclosing
                // state machine, found as the state's parent or grandparent.
                int input = 0;
                int output = 0;
                StateMachine stateMachine = null;
                if (state.getParent() instanceof StateMachine) {
                    stateMachine = (StateMachine)state.getParent();
                } else if (state.getParent() instanceof  PetalObject &&
                    ((PetalObject)state.getParent()).getParent() instanceof StateMachine) {
                    stateMachine = (StateMachine)((PetalObject)state.getParent()).getParent();
                }
                if (stateMachine != null) {
                    List t = (List)stateMachine.getProperty("transitions");
                    if (t != null) {
                        for (int i = 0 ; i < t.size(); i++) {
                            if (t.get(i) instanceof StateTransition) {
                                StateTransition trans = (StateTransition)t.get(i);
                                String supplier = trans.getPropertyAsString("supplier_quidu");
                                // A transition whose supplier is this state ends at the bar and
                                // counts as input; one whose client is this state starts at it and
                                // counts as output.
                                if (supplier != null && supplier.equals(state.getQuid())) {
                                    input++;
                                }
                                String client = trans.getPropertyAsString("client_quidu");
                                if (client != null && client.equals(state.getQuid())) {
                                    output++;
                                }
                            }
                        }
                    }
                }
                // Output is checked first: 3 outgoing and 2 incoming flows give ForkNode, 1
                // outgoing and 2 incoming give JoinNode, and 1 and 1 keep Synchronizationbar.
                if (output > 1) {
                    barName = "ForkNode";
                } else if (input > 1) {
                    barName = "JoinNode";
                }
            }
        }

        shape = (Classifier) modelRepository.createModelElement(barName, true);

        addStereotypes(shape,
                       modelRepository,
                       state.getPropertyAsString("stereotype"));

        // The array is filled before addShapes so that initShape can later look up each
        // transition's mapper by its quid.
        StateTransition[] tmp = null;
        if (transitions != null) {
            int count = transitions.size();
            tmp = new StateTransition[count];
            for (int i = 0; i < count; i++) {
                tmp[i] = (StateTransition)transitions.get(i);
            }
            addShapes(transitions,
                      modelRepository,
                      diagramModel2,
                      controllerRegistry,
                      pageListDelegate);
        }
        this.transitions = tmp;

        setCommonProperties(state, shape, modelRepository, diagramModel2);
        setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 modelRepository,
                            DiagramModel2 diagramModel2,
                            ControllerRegistry controllerRegistry,
                            PetalObject petalObject,
                            PageListDelegate pageListDelegate) {

        SynchronizationView synview = (SynchronizationView)petalObject;

        // Fork and join nodes use one shape type each, with orientation 1 for vertical and 0 for
        // horizontal, while the plain bar has separate vertical and horizontal shape types.
        boolean horizontal = synview.getPropertyAsBoolean("sync_is_horizontal");
        if (!horizontal) {
            // vertical bar
            if (shape.getModelType().equals("Synchronizationbar")) {
                syncShape = (DiagramNode)ModelRegistry.getInstance().createShape("VerticalSynchronizationbar");
            } else if (shape.getModelType().equals("ForkNode")) {
                syncShape = (DiagramNode)ModelRegistry.getInstance().createShape("ForkNode");
                ((ForkShape)(Object)syncShape).setOrientation(1);
            } else if (shape.getModelType().equals("JoinNode")) {
                syncShape = (DiagramNode)ModelRegistry.getInstance().createShape("JoinNode");
                ((JoinNodeShape)(Object)syncShape).setOrientation(1);
            }
            // The vertical default is 50 wide and 5 high; the horizontal branch uses 5 wide and 50
            // high.
            setDefaultHeight(5);
            setDefaultWidth(50);
        } else {
            // horizontal bar
            if (shape.getModelType().equals("Synchronizationbar")) {
                syncShape = (DiagramNode)ModelRegistry.getInstance().createShape("HorizontalSynchronizationbar");
            } else if (shape.getModelType().equals("ForkNode")) {
                syncShape = (DiagramNode)ModelRegistry.getInstance().createShape("ForkNode");
                ((ForkShape)(Object)syncShape).setOrientation(0);
            } else if (shape.getModelType().equals("JoinNode")) {
                syncShape = (DiagramNode)ModelRegistry.getInstance().createShape("JoinNode");
                ((JoinNodeShape)(Object)syncShape).setOrientation(0);
            }
            setDefaultHeight(50);
            setDefaultWidth(5);
        }

        // label
        PetalObject label = (PetalObject)synview.getProperty("label");
        // The view's label object is passed along with the shape so that the shared property code
        // can apply both.
        applyShapeProperties(synview, label, shape, syncShape, modelRepository, diagramModel2);

        putViewShape(synview, syncShape);
        setLocked(true);
    }

    @Override
    public void initShape(ControllerRegistry controllerRegistry,
                          PageListDelegate pageListDelegate) {
        // For each owned transition, the relationship's source becomes this bar's element. Each
        // connector of that transition gets, as its source node, the shape of this mapper whose
        // tag equals the view's client tag.
        if (transitions != null) {
            StateTransition[] tmpTransitions = transitions;
            Classifier state = shape;
            if (tmpTransitions != null) {
                for (StateTransition t : tmpTransitions) {
                    // A mapper must already be registered under the transition's quid; the views
                    // it returns come from its own updateShape.
                    PetalShapeMapper mapper = controllerRegistry.getByKey(t.getQuid());
                    ((Relationship2)mapper.getModelElement()).setSource(state);
                    View[] v = mapper.getViews();
                    if (v != null) {
                        for (View value : v) {
                            TransView tv = (TransView)value;
                            int tag = tv.getClient().getValue();
                            Connector connector = (Connector)mapper.findShapeByTag(tv.getTag());
                            connector.setSourceNode((DiagramNode)findShapeByTag(tag));
                        }
                    }
                }
            }
        }
        setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry controllerRegistry,
                            PageListDelegate pageListDelegate) {
        // The element is published only at finish, after the transitions have been pointed at it.
        setModelElement(shape);
        setFilled(true);
    }
}

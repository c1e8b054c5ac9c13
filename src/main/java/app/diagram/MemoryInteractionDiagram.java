package app.diagram;

import app.model.ModelElement3;
import app.modeling.ui.Concept;
import app.project.Project2;
import app.shapes.ActionWidget;
import app.shapes.ActivationView;
import app.shapes.AnchorShape;
import app.shapes.CompartmentNode;
import app.shapes.OperationNode;
import app.undo.ChangeEvent2;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;

/**
 * An interaction (sequence) diagram of the in-memory diagram model: a MemoryDiagram that shows an
 * interaction, made in the project's model on first use, whose lifelines, activations, combined
 * fragments, operands and notes are shapes of their own kinds; its presentation options are its
 * properties, so they are saved with the project as its other settings are.
 */
public class MemoryInteractionDiagram extends MemoryDiagram implements ContainerDiagramView {

    /** The diagram type name the tree gives interaction (sequence) diagrams. */
    public static final String TYPE = "InteractionDiagram";

    /** The model type of the interaction the diagram shows. */
    static final String INTERACTION = "Interaction";

    public MemoryInteractionDiagram() {
        super(TYPE);
    }

    /** A lifeline's head. */
    static class LifelineShape extends MemoryShape implements ActionWidget {
        LifelineShape(String type, String id, MemoryDiagram diagram) {
            super(type, id, diagram);
        }
    }

    /**
     * An activation bar on a lifeline. Its menu's Create Overlapping Execution Occurrence
     * ("0CrOvExOc") puts a new activation over its lower part, shifted right; Split Overlapping
     * Execution ("1SpAt") ends it where the menu was opened (its middle without a point) and lets
     * a new activation take the rest.
     */
    static class ActivationShape extends MemoryShape implements ActivationView {
        /** How far an overlapping activation stands right of and below the one it overlaps. */
        static final int OVERLAP = 10;

        ActivationShape(String type, String id, MemoryDiagram diagram) {
            super(type, id, diagram);
        }

        @Override
        public void execute(String name) {
            execute(name, null);
        }

        @Override
        public void execute(String name, Object[] objects) {
            if ("0CrOvExOc".equals(name)) {
                ActivationShape overlap = addActivation(getX() + OVERLAP, getY() + OVERLAP,
                        Math.max(OVERLAP, getHeight() - OVERLAP));
                if (overlap.getModelElement() != null) {
                    overlap.getModelElement().setModelPropertyAsBoolean("overlappingExecutionOccurrence", true);
                }
            } else if ("1SpAt".equals(name)) {
                int top = getY();
                int height = getHeight();
                int at = top + height / 2;
                if (objects != null && objects.length > 0 && objects[0] instanceof java.awt.Point) {
                    int y = ((java.awt.Point) objects[0]).y;
                    if (y > top && y < top + height) {
                        at = y;
                    }
                }
                UndoManager2.getCurrent().remember(new DiagramElementChange(this, "height", int.class));
                setHeight(at - top);
                addActivation(getX(), at, top + height - at);
            } else {
                super.execute(name, objects);
            }
        }

        /** Adds an activation of this one's kind and width at the place, one undo step with the rest. */
        private ActivationShape addActivation(int x, int y, int height) {
            ActivationShape added = (ActivationShape) getDiagram().createShape(getTypeName());
            ModelElement3 model = getModelElement();
            if (model != null) {
                ModelElement3 element = model.getModelRepository().createElement(model.getModelType());
                UndoManager2.getCurrent().remember(new ChangeEvent2(element, true));
                added.setModelElement(element);
            }
            added.setBounds(x, y, getWidth(), height);
            added.setRemoved(true);
            UndoManager2.getCurrent().remember(new DiagramElementChange(added, "removed", boolean.class));
            added.setRemoved(false);
            return added;
        }
    }

    /** A combined fragment, whose operands are its compartments. */
    static class FragmentShape extends MemoryShape implements OperationNode {
        FragmentShape(String type, String id, MemoryDiagram diagram) {
            super(type, id, diagram);
        }
    }

    /** An operand of a combined fragment. */
    static class OperandShape extends MemoryShape implements CompartmentNode {
        OperandShape(String type, String id, MemoryDiagram diagram) {
            super(type, id, diagram);
        }
    }

    /** A note, which anchors may tie to the shapes it annotates. */
    static class NoteShape extends MemoryShape implements AnchorShape {
        NoteShape(String type, String id, MemoryDiagram diagram) {
            super(type, id, diagram);
        }

        public boolean isAnchored() {
            return flag("anchored", false);
        }

        public void setAnchored(boolean anchored) {
            put("anchored", anchored);
        }
    }

    /** A shape of the type: lifelines, activations, fragments, operands and notes of their own kinds. */
    public <T extends DiagramElement> T createShape(String type) {
        String id = java.util.UUID.randomUUID().toString();
        MemoryShape shape = "InteractionLifeLine".equals(type) ? new LifelineShape(type, id, this)
                : "Activation".equals(type) ? new ActivationShape(type, id, this)
                : "CombinedFragment".equals(type) ? new FragmentShape(type, id, this)
                : "InteractionOperand".equals(type) ? new OperandShape(type, id, this)
                : "NOTE".equals(type) ? new NoteShape(type, id, this)
                : null;
        if (shape == null) {
            return super.createShape(type);
        }
        addShape(shape);
        return (T) shape;
    }

    // ----- the interaction shown -----

    /** The interaction the diagram shows, made in the project's model when create and missing. */
    public ModelElement3 ensureContent(boolean create) {
        ModelElement3 interaction = (ModelElement3) props.get("interaction");
        Project2 project = getProject();
        if (interaction == null && create && project != null) {
            interaction = project.getRepository().createModel(INTERACTION);
            interaction.setName(getName());
            setModel(interaction);
        }
        return interaction;
    }

    public ModelElement3 getRootModel(boolean create) {
        return ensureContent(create);
    }

    public ModelElement3 findOwnerElement(boolean create) {
        return ensureContent(create);
    }

    public void setModel(ModelElement3 model) {
        put("interaction", model);
    }

    public DiagramElement[] getShapesOfType(String type) {
        return getElementsByType(type);
    }

    /** The communication diagram kept in step with this one, or null. */
    public Concept getCommunicationDiagram() {
        return (Concept) props.get("communicationDiagram");
    }

    public void setCommunicationDiagram(app.view.CommunicationDiagram diagram) {
        put("communicationDiagram", diagram);
    }

    /** The use case the diagram realizes with its description, or null. */
    public DiagramFigureH getUseCaseAndDescription() {
        return (DiagramFigureH) props.get("useCaseAndDescription");
    }

    public void setUseCaseAndDescription(DiagramFigureH useCaseAndDescription) {
        put("useCaseAndDescription", useCaseAndDescription);
    }

    // ----- options -----

    public void setAutoLayout(boolean autoLayout) {
        put("autoLayout", autoLayout);
    }

    public void setLayoutEnabled(boolean enabled) {
        put("layoutEnabled", enabled);
    }

    public void setChanged(boolean changed) {
        setModified(changed);
    }

    public String getDefaultMessageType() {
        return stringValue("defaultMessageType");
    }

    public void setDefaultMessageType(String type) {
        put("defaultMessageType", type);
    }

    public boolean isShowSequenceNumbers() {
        return flag("showSequenceNumbers", true);
    }

    public void setShowSequenceNumbers(boolean show) {
        put("showSequenceNumbers", show);
    }

    public boolean isShowMessagesOperationSignature() {
        return flag("showMessagesOperationSignature", true);
    }

    public void setShowMessagesOperationSignature(Boolean show) {
        put("showMessagesOperationSignature", show);
    }

    public boolean isShowParameterNamesInMessageOperationSignature() {
        return flag("showParameterNamesInMessageOperationSignature", true);
    }

    public void setShowParameterNamesInMessageOperationSignature(boolean show) {
        put("showParameterNamesInMessageOperationSignature", show);
    }

    public boolean isShowArgumentsInMessagesOperationSignature() {
        return flag("showArgumentsInMessagesOperationSignature", true);
    }

    public void setShowArgumentsInMessagesOperationSignature(Boolean show) {
        put("showArgumentsInMessagesOperationSignature", show);
    }

    public boolean isShowMessageName() {
        return flag("showMessageName", true);
    }

    public void setShowMessageName(boolean show) {
        put("showMessageName", show);
    }

    public boolean isShowActivations() {
        return flag("showActivations", true);
    }

    public void setShowActivations(Boolean show) {
        put("showActivations", show);
    }

    public boolean isShowParameterTypes() {
        return flag("showParameterTypes", true);
    }

    public void setShowParameterTypes(boolean show) {
        put("showParameterTypes", show);
    }

    public int getInteractionLifelinePresentation() {
        return intValue("interactionLifelinePresentation");
    }

    public void setInteractionLifelinePresentation(int presentation) {
        put("interactionLifelinePresentation", presentation);
    }

    // ----- the frame -----

    /** The frame the diagram file named; a frame is not made here, so create makes none. */
    public Concept getRootFrame(boolean create) {
        Object frame = props.get("rootFrame");
        return frame instanceof Concept ? (Concept) frame : null;
    }

    public void setRootFrame(Concept frame) {
        put("rootFrame", frame);
    }

    public void setFrame(ModelElement3 frame) {
        put("frame", frame);
    }
}

package app.sequence2;

import cb.petal.FocusOfControl;
import cb.petal.InterObjView;
import cb.petal.Location;
import cb.petal.PetalObject;

import java.util.ArrayList;

import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.model.ActionType;
import app.model.ActivationOwner;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.shapes.ActivationView;

/**
 * Manage the mapping of focus of control objects to activations.
 * A focus that is not nested reuses an activation of the lifeline covering
 * it, a nested focus becomes a nested activation of its parent activation.
 */
public class ActivationTranslator extends PetalShapeMapper {
    private final DiagramElement element;
    private FocusOfControl focus;
    private ModelElement3 activation;
    public ActivationTranslator(DiagramElement diagramElement) {
        this.element = diagramElement;
    }
    /**
     * Return the model element directly associated with this shape or null.
     *
     * @return ModelElement Corresponding model element.
     */
    @Override
    public ModelElement3 getModelElement() {
        return this.activation;
    }

    /**
     * Create the model element.
     *
     * @param modelRepository Model repository the diagram is working on.
     * @param sharedModel Diagram to add the shape to.
     * @param controllerRegistry Shape creates part of the model here.
     * @param petalObject Petal representation of the shape.
     * @param sharedPages Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void createShape(ModelRepository2 modelRepository, DiagramModel2 sharedModel, ControllerRegistry controllerRegistry,
                            PetalObject petalObject, PageListDelegate sharedPages) {
        this.focus = (FocusOfControl) petalObject;

        // reuse an activation covering this focus, otherwise create one
        // on the lifeline
        if (!this.focus.getNested()) {
            ActivationTranslator existing = this.findExistingActivation(controllerRegistry);

            if (this.activation == null && (existing == null || existing.getModelElement() == null)) {
                InterObjView parentView = (InterObjView) this.focus.getParent();
                PetalShapeMapper parentMapper = controllerRegistry.getByKey(parentView.getQuidu());
                ModelElement3 intLifeline = parentMapper.getModelElement();
                ModelElementCollection activations = intLifeline.getModelPropertyAsCompositeMetaModelElementCollection("activations");

                // Without an "activations" collection on the lifeline no activation is created,
                // and getModelElement returns null for this focus.
                if (activations != null) {
                    this.activation = modelRepository.createElement("Activation", true);
                    activations.addMetaModelElement(this.activation);
                    if (existing != null) {
                        existing.activation = this.activation;
                    }
                }
            } else if (this.activation == null) {
                // Foci covered by another focus share one activation element instead of each
                // creating their own.
                this.activation = existing.getModelElement();
            }
        } else {
            ActivationTranslator parent = this.findParentActivation(controllerRegistry);
            // The parent's activation is cast to ActionType, so it must have been created before
            // this nested focus is handled.
            ActivationOwner owner = ((ActionType) parent.getModelElement()).getNestedActivations();
            this.activation = modelRepository.createElement("Activation", true);
            ((ActionType) this.activation).setNested(true);
            owner.addMetaModelElement(this.activation);
        } // end if

        this.setResizable(true);
    }

    /**
     * Find the translator of another focus on the same lifeline whose
     * vertical range contains the start of this focus.
     */
    private ActivationTranslator findExistingActivation(ControllerRegistry controllerRegistry) {
        if (this.focus.getNested()) {
            return null;
        }

        InterObjView parentView = (InterObjView) this.focus.getParent();
        ObjectImporter parentImporter = (ObjectImporter) controllerRegistry.getByKey(parentView.getQuidu());
        ArrayList foci = parentView.getProperties("Focus_Of_Control");

        for (FocusOfControl f : (ArrayList<FocusOfControl>) foci) {
            // A focus covers this one when its vertical range [y, y + height] contains this
            // focus's start; the bounds are inclusive, so a focus starting exactly where another
            // ends still counts as covered.
            if (!f.equals(this.focus)
                && f.getLocation().getSecondValue() <= this.focus.getLocation().getSecondValue()
                && f.getLocation().getSecondValue() + f.getHeight() >= this.focus.getLocation().getSecondValue()
                ) {
                // The first covering focus in property order wins; any later overlapping foci are
                // ignored.
                return parentImporter.findFocusImporter(f.getTag());
            } // end if
        } // end for

        return null;
    }

    /**
     * Find the translator of the last not nested focus preceding this focus.
     */
    private ActivationTranslator findParentActivation(ControllerRegistry controllerRegistry) {
        InterObjView parentView = (InterObjView) this.focus.getParent();
        ObjectImporter parentImporter = (ObjectImporter) controllerRegistry.getByKey(parentView.getQuidu());
        ArrayList foci = parentView.getProperties("Focus_Of_Control");
        FocusOfControl foundFocus = null;
        FocusOfControl formerFocus = null;

        // Scans the foci in property order, remembering the last not nested focus met before this
        // one; nested foci in between are skipped.
        for (FocusOfControl f : (ArrayList<FocusOfControl>) foci) {
            if (f.equals(this.focus)) {
                foundFocus = formerFocus;
                break;
            } // end if

            if (!f.getNested()) {
                formerFocus = f;
            } // end if
        } // end for

        // If no not nested focus precedes this focus, foundFocus stays null and this call fails.
        return parentImporter.findFocusImporter(foundFocus.getTag());
    }

    /**
     * Create the activation shape and place it on the lifeline.
     *
     * @param modelRepository Model repository the diagram is working on.
     * @param sharedModel Diagram to add the shape to.
     * @param controllerRegistry Shape creates part of the model here.
     * @param petalObject Petal representation of the shape.
     * @param sharedPages Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void updateShape(ModelRepository2 modelRepository, DiagramModel2 sharedModel, ControllerRegistry controllerRegistry,
                            PetalObject petalObject, PageListDelegate sharedPages) {
        ActivationView activationView =
                (ActivationView) ModelRegistry.getInstance().createShape("Activation");

        activationView.setElement(this.activation);
        this.putViewShape(this.focus, activationView);

        // A nested activation view is added to every shape of the parent translator, so the parent
        // must already have run updateShape.
        if (this.focus.getNested()) {
            ActivationTranslator parent = this.findParentActivation(controllerRegistry);
            DiagramElement[] shapes = parent.getShapes();

            for (int i = 0; i < shapes.length; i++) {
                shapes[i].addNestedShape(activationView);
            } // end for
        } // end if


        Location position = this.focus.getLocation();
        // The activation is centred on the lifeline: with 8 units of width, starting 4 left of the
        // lifeline centre puts its middle on the line.
        int left = this.element.getX() + (this.element.getWidth() / 2);
        left -= 4;
        // A nested activation is moved 4 units right, so it starts on the centre line and overlaps
        // the right half of its parent.
        if (this.focus.getNested()) {
            left += 4;
        }
        activationView.setX(left);
        // Petal coordinates are divided by 3.125 to get diagram units, so a focus at y=625 lands
        // at y=200 and a height of 312 becomes 99 after truncation.
        activationView.setY((int)(position.getSecondValue() / 3.125));
        activationView.setHeight((int)(this.focus.getHeight() / 3.125));
        activationView.setWidth(8);
        ((DiagramNode) this.element).getNode().addChild(activationView.getNode());

        this.setLocked(true);
    }

    /**
     * Mark the relations of the shape as initialized.
     *
     * @param controllerRegistry Shape creates part of the model here.
     * @param sharedPages Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void initShape(ControllerRegistry controllerRegistry, PageListDelegate sharedPages) {
        this.setFilled(true);
    }

    /**
     * Mark the shape as finished.
     *
     * @param controllerRegistry Shape creates part of the model here.
     * @param sharedPages Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate sharedPages) {
        this.setExpanded(true);
    }
}

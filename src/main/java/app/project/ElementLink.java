package app.project;

import app.model.ModelElement3;
import app.model.ModelReference;

/**
 * A reference held by an owner element.
 */
public abstract class ElementLink extends ModelReference {

    protected ElementLink(String path) {
        super(path);
    }

    public abstract ModelElement3 getOwnerElement();

    /** The property its owner keeps the link under: transitTo where the owner leads to the element, else transitFrom. */
    public String getLinkType() {
        return "transitTo";
    }

    /** The model element the link leads to (getModelElement). */
    public ModelElement3 getLinkedElement() {
        return getModelElement();
    }

    /** The model element the link leads to (the id its path ends with), in the owner's repository; or null. */
    public ModelElement3 getModelElement() {
        ModelElement3 owner = getOwnerElement();
        app.model.ModelRepository2 repository = owner == null ? null : owner.getModelRepository();
        return repository == null ? null : repository.getModelElementById(getId());
    }

    /** The shape the link leads to where its path is a diagram's id and a shape's id; else null. */
    public app.diagram.DiagramElement getDiagramElement() {
        String[] ids = getIdPath();
        ModelElement3 owner = getOwnerElement();
        if (ids == null || ids.length < 2 || owner == null || owner.getModelRepository() == null) {
            return null;
        }
        app.model.Attribute2 found = app.model.Attribute2.find(ids[ids.length - 1], owner.getModelRepository().getOwnerProject());
        return found == null ? null : found.getTarget();
    }

    public app.diagram.DiagramElement getShape() {
        return getDiagramElement();
    }

    /** What the link shows first: the shape it leads to, or null where it leads to no shape. */
    public app.diagram.DiagramElement getPrimaryTarget() {
        return getDiagramElement();
    }

    /** What the link shows where it leads to no shape: its model element, or null. */
    public ModelElement3 getFallbackTarget() {
        return getModelElement();
    }

    public ModelElement3 getElement() {
        return getModelElement();
    }

    public ModelElement3 getModel() {
        return getModelElement();
    }

    /** The shape the link starts from: a transit link starts from its owner element, not from a shape. */
    public app.diagram.DiagramElement getSourceElement() {
        return null;
    }

    /** What the link leads to: its model element, where no target was set. */
    @Override
    public ModelElement3 getTarget() {
        ModelElement3 target = super.getTarget();
        return target != null ? target : getModelElement();
    }

    /** Whether what the link leads to may be changed: it is there and not locked. */
    public boolean isModifiable() {
        app.diagram.DiagramElement shape = getDiagramElement();
        ModelElement3 linked = shape != null ? shape.getModelElement() : getModelElement();
        return linked != null && linked.isAllowModifyForLocked()
                && (shape == null || shape.getDiagram() == null || shape.getDiagram().isAllowModifyForLocked());
    }

    /**
     * The link to a node a transit dialog chose: a shape (its diagram's id and its own), a model
     * element (its id) or a link itself; null for anything else.
     */
    public static ElementLink from(Object chosen) {
        if (chosen instanceof ElementLink) {
            return (ElementLink) chosen;
        }
        final ModelElement3 owner;
        String path;
        if (chosen instanceof app.diagram.DiagramElement && ((app.diagram.DiagramElement) chosen).getDiagram() != null) {
            app.diagram.DiagramElement shape = (app.diagram.DiagramElement) chosen;
            owner = shape.getModelElement();
            path = shape.getDiagram().getId() + SEPARATOR + shape.getId();
        } else if (chosen instanceof ModelElement3) {
            owner = (ModelElement3) chosen;
            path = owner.getId();
        } else {
            return null;
        }
        return new ElementLink(path) {
            public ModelElement3 getOwnerElement() {
                return owner;
            }
        };
    }
}

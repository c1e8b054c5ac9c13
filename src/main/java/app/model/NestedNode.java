package app.model;

import app.diagram.DiagramElement;

/**
 * A business process event placed inside or on the boundary of an activity, as the model hands it
 * out: its trigger and event definition, the activity it belongs to or is attached to, its kind and
 * the element it throws to.
 */
public interface NestedNode extends ModelElement3 {

    ModelElement3 getTrigger();

    void setTrigger(ModelElement3 trigger);

    ModelElement3 getEventDefinition();

    void setEventDefinition(ModelElement3 definition);

    /** The activity holding the event. */
    ModelElement3 getActivity();

    /** The activity whose boundary the event is attached to, or null. */
    ModelElement3 getAttachedTo();

    /** The kind of the event, such as an and-type of several triggers. */
    ModelElement3 getKind();

    /** The task that the event wraps. */
    ModelElement3 getChild();

    ModelElement3 getBody();

    ModelElement3 getTarget();

    /** Whether the event is left out of the link trigger choice. */
    boolean isExcluded();

    /** Whether the diagram element shows an event of this kind that stands on an activity. */
    static boolean isNested(DiagramElement element) {
        return element != null && element.getModel() instanceof NestedNode
                && ((NestedNode) element.getModel()).getAttachedTo() != null;
    }

    Relationship2[] toFromRelationshipArray();

    Relationship2[] toToRelationshipArray();
}

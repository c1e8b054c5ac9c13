package app.model;

/**
 * An interaction occurrence (model type "InteractionOccurrence"), as the model hands it out: the
 * interaction it refers to (property "refersTo"), its arguments, its return value, the attribute
 * the value is assigned to and its duration constraint. Callers read and set the referred
 * interaction and the arguments under several names; each has one body.
 */
public interface CallElement extends ModelElement3 {

    default Interaction getReferredInteraction() {
        ModelElement3 interaction = getModelPropertyAsMetaModelElement("refersTo");
        return interaction instanceof Interaction ? (Interaction) interaction : null;
    }

    default void setRefersTo(Interaction interaction) {
        setModelPropertyAsMetaModelElement("refersTo", interaction);
    }

    default void setCalledInteraction(Interaction interaction) {
        setRefersTo(interaction);
    }

    /** The arguments, in their order; the list is made on first use. */
    default ArgumentList getArguments() {
        ModelElementCollection held = getModelPropertyAsCompositeMetaModelElementCollection("arguments");
        if (held instanceof ArgumentList) {
            return (ArgumentList) held;
        }
        ArgumentList arguments = new ArgumentList();
        if (held != null) {
            for (ModelElement3 argument : held.toMetaModelElementArray()) {
                arguments.addMetaModelElement(argument);
            }
        }
        setModelPropertyAsCompositeMetaModelElementCollection("arguments", arguments);
        return arguments;
    }

    default ArgumentList getArgumentList() {
        return getArguments();
    }

    default String getReturnValue() {
        return getModelPropertyAsString("returnValue");
    }

    default void setReturnValue(String value) {
        setModelPropertyAsString("returnValue", value);
    }

    /** The attribute the return value is assigned to; null when none is. */
    default AssociationEnd3 getAttribute() {
        ModelElement3 attribute = getModelPropertyAsMetaModelElement("attribute");
        return attribute instanceof AssociationEnd3 ? (AssociationEnd3) attribute : null;
    }

    default void setAttribute(AssociationEnd3 attribute) {
        setModelPropertyAsMetaModelElement("attribute", attribute);
    }

    default DurationConstraint getDurationConstraint() {
        ModelElement3 constraint = getModelPropertyAsMetaModelElement("durationConstraint");
        return constraint instanceof DurationConstraint ? (DurationConstraint) constraint : null;
    }

    default void setDurationConstraint(DurationConstraint constraint) {
        setModelPropertyAsMetaModelElement("durationConstraint", constraint);
    }

    default void setInteraction(Interaction interaction) {
        setRefersTo(interaction);
    }
}

package app.model;

/**
 * A business process task, as the model hands it out: an activity with a task type and an
 * implementation.
 */
public interface Task extends Activity, Classifier {

    ModelElement3 getTaskType();

    /** The kind of the task (its type: script, send, receive, user, service task ...). */
    default ModelElement3 getTaskKind() {
        return getTaskType();
    }

    /** The activity the task performs: its type, as getTaskKind. */
    default ModelElement3 getActivity() {
        return getTaskType();
    }


    void setTaskType(ModelElement3 type);

    /** The loop type element of the task (its composite property "loopType"), or null. */
    default ModelElement3 getLoopType() {
        return getModelPropertyAsCompositeMetaModelElement("loopType");
    }

    ModelElement3 getImplementation();

    /** What the task does in detail: its type (receive, send, service or user task ...). */
    default ModelElement3 getDetails() {
        return getTaskType();
    }

    /** The element that carries the task's meaning (its implementation): the task itself. */
    default ModelElement3 getSemanticElement() {
        return this;
    }

    default void setCompensating(boolean compensation) {
        setCompensation(compensation);
    }

    default void setForCompensation(boolean compensation) {
        setCompensation(compensation);
    }

    /** The task's expression (its "expression" text), in which ${...} placeholders may stand. */
    default String getExpression() {
        return getModelPropertyAsString("expression");
    }

    /** The task's checklist, or null. */
    default ChecklistItems getChecklist() {
        return (ChecklistItems) getModelPropertyAsCompositeMetaModelElement("checklist");
    }

    /** The task's working procedures. */
    default MetaModelElements getMetaModel() {
        return getProcedureContainer(false);
    }

    /** The task's working procedures (getMetaModel), under the name the procedure dialog reads. */
    default MetaModelElements getMetaModelElements() {
        return getMetaModel();
    }

    /** The task's workflow variables, or null. */
    default Variables getVariables() {
        return (Variables) getModelPropertyAsCompositeMetaModelElement("variables");
    }

    /** The reference of the model the task runs (its "reference" property); null when it has none. */
    default ModelReference getReference() {
        String path = getModelPropertyAsString("reference");
        return path == null || path.length() == 0 ? null : new ModelReference(path);
    }

    /** The binding of the task to what it runs (its "binding" property), or null. */
    default app.nodes.ModelBinding getBinding() {
        ModelElement3 binding = getModelPropertyAsMetaModelElement("binding");
        return binding instanceof app.nodes.ModelBinding ? (app.nodes.ModelBinding) binding : null;
    }
}

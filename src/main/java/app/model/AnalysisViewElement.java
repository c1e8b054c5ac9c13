package app.model;

/**
 * The model element of an analysis diagram's view shape (model type "AnalysisView"): it stands for
 * a view, a diagram element of another diagram, whose id is its own.
 */
class AnalysisViewElement extends PropertyModelElement implements IdentifiedElement {

    AnalysisViewElement(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }

    public boolean isRequiredForStart() {
        return getModelPropertyAsBoolean("requiredForStart");
    }

    public void setRequiredForStart(boolean required) {
        setModelPropertyAsBoolean("requiredForStart", required);
    }

    public boolean isProducedAtCompletion() {
        return getModelPropertyAsBoolean("producedAtCompletion");
    }

    public void setProducedAtCompletion(boolean produced) {
        setModelPropertyAsBoolean("producedAtCompletion", produced);
    }
}

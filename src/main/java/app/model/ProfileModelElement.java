package app.model;

/**
 * A profile of the model (model type "Profile"), which holds stereotypes and owns its profile
 * diagrams as sub-diagrams.
 */
final class ProfileModelElement extends PropertyModelElement implements ProfileNode {

    ProfileModelElement(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }
}

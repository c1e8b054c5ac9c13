package app.model;

/**
 * A usage (model type "Usage"): a dependency in which the client uses the supplier, with the
 * stereotypes that mark it.
 */
public interface Usage extends Dependency {

    default StereotypeSet getUsageStereotypes() {
        return getStereotypes();
    }
}

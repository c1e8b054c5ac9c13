package uml.model;

/** A model element that stands at the root of the model, such as a signal not owned by a package. */
public interface RootElement {
}

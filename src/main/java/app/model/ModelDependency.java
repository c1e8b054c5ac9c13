package app.model;

/** A dependency between two elements, with a from and a to end. */
public interface ModelDependency extends v.model.Association2 {
}

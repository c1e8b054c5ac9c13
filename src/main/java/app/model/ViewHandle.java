package app.model;

/**
 * A view of the model open in a window (a diagram editor), as ViewLookup finds it.
 */
public interface ViewHandle {
}

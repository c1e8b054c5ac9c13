package app.veldefen.editor;

/**
 * Veldefen marker interface.
 * <p>
 * Classes can implement this interface to mark themselves as Veldefen classes.
 */
public interface VeldefenMarker {
};

package app.model;

/**
 * The attributes of an element that a sheet writes beside its rows; a sheet that has none gives
 * null.
 */
public interface ElementAttributes {
}

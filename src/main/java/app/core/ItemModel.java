package app.core;

/**
 * An option set that a project holds and stores with it; the set names its own load and save.
 */
public interface ItemModel {
}

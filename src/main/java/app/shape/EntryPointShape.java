package app.shape;

/**
 * The shape of an entry point, which always sits in the shape of its owner.
 */
public interface EntryPointShape extends BoxShape {
}

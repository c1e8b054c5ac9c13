package app.shape;

/**
 * The shape of a pin, which always sits in the shape of its owner.
 */
public interface PinShape extends BoxShape {
}

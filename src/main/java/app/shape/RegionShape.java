package app.shape;

/**
 * The shape of a region, which always sits in the shape of its owner.
 */
public interface RegionShape extends BoxShape {
}

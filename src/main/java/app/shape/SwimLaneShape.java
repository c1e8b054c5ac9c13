package app.shape;

/**
 * The shape of a swimlane, which always sits in the shape of its owner.
 */
public interface SwimLaneShape extends BoxShape {
}

package app.dependents;

/**
 * What handles transits for the Model Transitor menu where the program sets one
 * (PackageMenuItems.setTransitHandler); none is set by default.
 */
public interface TransitHandler {
}

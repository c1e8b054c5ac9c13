package app.viewpoint;

/** Follows the viewpoints of a repository until it is disposed. */
public interface ViewpointSubscription {

    void dispose();
}

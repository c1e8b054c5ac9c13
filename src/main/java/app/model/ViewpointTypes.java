package app.model;

/** The model types of the project's viewpoints, which the model explorer groups together. */
public final class ViewpointTypes {

    public static final String[] TYPES = { "ViewpointLookup", "ViewpointStakeholder", "Viewpoint" };

    private ViewpointTypes() {
    }
}

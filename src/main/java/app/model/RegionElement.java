package app.model;

/**
 * A region of a composite state.
 */
public interface RegionElement extends ModelElement3 {
}

package app.model;

/**
 * A frame of the model, which groups the shapes drawn in it: a report titles its page with the
 * frame's plain name, without links.
 */
public interface FrameElement extends ModelElement3 {
}

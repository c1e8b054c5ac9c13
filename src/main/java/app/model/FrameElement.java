package app.model;

/**
 * A frame of the model, which groups the shapes drawn in it: a report titles its page with the
 * frame's plain name, without links.
 */
public interface FrameElement extends ModelElement3 {

    /** The code of the frame, as the imported repository gives it. */
    default void setCode(String code) {
        setModelPropertyAsString("code", code);
    }
}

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

    /**
     * The diagram that a workbench action target stands for, which a Just-in-Time Process built
     * from a template starts from: a target holds no diagram of its own, so none.
     */
    static app.diagram.Diagram2 fromTarget(ActionTarget target) {
        return null;
    }
}

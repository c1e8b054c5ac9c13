package app.model;

/**
 * An action of a diagram conversion (sequence to collaboration diagram): run by render in the
 * context of the conversion's element, whose model object is the conversion's converter.
 */
public abstract class ConversionAction {

    private ActionContext context = null;

    /** The conversion element the action runs in. */
    public ActionContext getContext() {
        return context;
    }

    public void setContext(ActionContext context) {
        this.context = context;
    }

    public abstract void render();

    /** The id of the element the action converts, or null. */
    public abstract String getSourceId();

    /** The id of the element the action makes or changes, or null. */
    public abstract String getKind();
}

package app.model4;

/**
 * An ElementProxy is a place-holder ModelElement
 * that stands for a target element.
 */
public interface ElementProxy {
    public String getKind();

    public ModelElement2 getTarget();
}

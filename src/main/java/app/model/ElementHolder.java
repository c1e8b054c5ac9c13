package app.model;

/** An element that holds one part element of its own. */
public interface ElementHolder {

    /** The part held, or null. */
    ModelElement3 getHeldElement();
}

package app2.model;

import app.model.NamedElement;

/**
 * The event a transition's trigger names, as the state machine code generators read it.
 */
public interface Bounds extends NamedElement {
}

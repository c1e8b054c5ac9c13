package app2.model;

/** Marks the XMI import mappers of the elements on a lifeline (activations, continuations). */
public interface LinkAware {
}

package app2.model;

/** Marks the XMI exporters of elements that own activations (lifelines, their messages). */
public interface ActivationHolder {
}

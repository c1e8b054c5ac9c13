package app2.model;

/** Marks the XMI import mappers that read the model element at a connector's or link's end. */
public interface ModelEndAware {
}

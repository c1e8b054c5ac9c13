package app2.model;

/** Marks the helpers that read and write the model's properties to and from XMI. */
public interface ModelConstants {
}

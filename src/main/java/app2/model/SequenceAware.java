package app2.model;

/** Marks the XMI property helper that reads and writes the ordered (sequence) properties of elements. */
public interface SequenceAware {
}

package app2.model;

/** Marks the XMI property helper that reads model elements back from XMI. */
public interface ModelElementReader {
}

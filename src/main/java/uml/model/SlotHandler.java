package uml.model;

/** Marks the XMI exporter of an instance's slots. */
public interface SlotHandler {
}

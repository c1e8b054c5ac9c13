package app2.model;

/** A gate on the frame of an interaction, where a message enters or leaves it. */
public interface FormalGate {
}

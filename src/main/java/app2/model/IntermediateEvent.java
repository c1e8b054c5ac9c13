package app2.model;

/** A business process event between the start and the end of a process. */
public interface IntermediateEvent {
}

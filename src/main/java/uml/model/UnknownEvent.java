package uml.model;

/** An event of a kind that the model does not know, which the XMI export writes as an any-receive event. */
public interface UnknownEvent {
}

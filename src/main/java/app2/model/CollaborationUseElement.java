package app2.model;

/** A collaboration use, which the XMI export writes under the classifier that owns it. */
public interface CollaborationUseElement {
}

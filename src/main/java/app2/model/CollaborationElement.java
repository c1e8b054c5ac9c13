package app2.model;

/** A collaboration, whose association classes the XMI export writes as its own. */
public interface CollaborationElement {
}

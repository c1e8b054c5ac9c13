package app.model;

/**
 * An occurrence of a collaboration; its "type" property names the collaboration it is an occurrence of.
 */
public interface CollaborationOccurrence extends ModelElement3 {
}

package app.model;

/** A connector whose ends may be detached from their elements. */
public interface DetachableConnector extends Relationship2 {
}

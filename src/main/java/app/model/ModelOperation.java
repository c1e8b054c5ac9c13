package app.model;

/** An operation of a class ("Operation"), whose parameters are its children of type "Parameter". */
public interface ModelOperation extends ModelElement3 {
}

package app.model;

/** A model element that an XMI import leaves out: the UML factory never imports one. */
public interface ExcludedElement extends ModelElement3 {
}

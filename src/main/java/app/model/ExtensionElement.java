package app.model;

/**
 * An extension of a metaclass by a stereotype, an element a formed diagram may show.
 */
public interface ExtensionElement extends ModelElement3 {
}

package diagram.elements;

/**
 * A piece of code that a source file holds as one of its elements: a type declared in it.
 */
public interface CodeElement {
}

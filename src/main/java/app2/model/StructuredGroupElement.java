package app2.model;

/** A structured group of activity nodes, as a conditional node's clause holds one. */
public interface StructuredGroupElement {
}

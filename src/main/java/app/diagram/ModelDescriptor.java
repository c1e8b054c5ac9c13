package app.diagram;

/**
 * Describes where a diagram model comes from: the key that names it and whether it is a linked
 * (referenced) project rather than the project's own view tree.
 */
public interface ModelDescriptor {

    String getKey();

    boolean isLinked();
}

package app.model;

/**
 * One of the four kinds of model element whose attributes are unique by default, so that the
 * attribute notation shows only "nonunique" inside it (see AttributeNotation).
 */
public interface ContainerC extends ModelParent {
}

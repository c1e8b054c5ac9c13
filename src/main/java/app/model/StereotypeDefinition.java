package app.model;

/**
 * The element of model type "TaggedValueDefinitionContainer" that holds a stereotype's tagged
 * value definitions as its "TaggedValueDefinition" children.
 */
public interface StereotypeDefinition extends ModelElement3 {
}

package app.tree2;

/**
 * A node of the code model's tree as the generator walks it: the element node of model.tree2
 * (its element, its holder and payload, its parent and children), under the name the code
 * model's types give it.
 */
public interface TreeElement extends model.tree2.ElementNode {
}

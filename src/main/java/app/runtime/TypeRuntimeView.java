package app.runtime;

import model.node.TypeNode;

/**
 * The runtime view of a type of the code model, bound to its entry.
 */
public class TypeRuntimeView {

    private final TypeNode node;

    public TypeRuntimeView(TypeNode node) {
        this.node = node;
    }

    public TypeNode getNode() {
        return node;
    }
}

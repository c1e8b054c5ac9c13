package app.runtime;

import model.node.MethodNode;

/**
 * The runtime view of an attribute of the code model, bound to its entry.
 */
public class MethodRuntimeView {

    private final MethodNode node;

    public MethodRuntimeView(MethodNode node) {
        this.node = node;
    }

    public MethodNode getNode() {
        return node;
    }
}

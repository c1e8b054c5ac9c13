package app.runtime;

import model.node.ClassNode;

/**
 * The runtime view of an association end of the code model, bound to its entry.
 */
public class ClassRuntimeView {

    private final ClassNode node;

    public ClassRuntimeView(ClassNode node) {
        this.node = node;
    }

    public ClassNode getNode() {
        return node;
    }
}

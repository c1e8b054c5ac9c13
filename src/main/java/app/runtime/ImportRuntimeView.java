package app.runtime;

import model.node.ImportNode;

/**
 * The runtime view of an import of the code model, bound to its entry.
 */
public class ImportRuntimeView {

    private final ImportNode node;

    public ImportRuntimeView(ImportNode node) {
        this.node = node;
    }

    public ImportNode getNode() {
        return node;
    }
}

package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A C++ namespace, or an extern "C" block, with the declarations it holds.
 */
public class NamespaceNode extends Node2 {

    public NamespaceNode() {
        super(Parser.NAMESPACE);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public NamespaceNode(int kind) {
        super(kind);
    }
}

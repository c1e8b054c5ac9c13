package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A C++ initializer: the expression after "=" of a declarator, a default argument or an enumerator.
 */
public class InitializerNode extends Node2 {

    public InitializerNode() {
        super(Parser.INITIALIZER);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public InitializerNode(int kind) {
        super(kind);
    }
}

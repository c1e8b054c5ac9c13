package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A C++ declarator: the declared name with its pointer, array and parameter parts.
 */
public class DeclaratorNode extends Node2 {

    public DeclaratorNode() {
        super(Parser.DECLARATOR);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public DeclaratorNode(int kind) {
        super(kind);
    }
}

package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A C++ class, struct or union specifier with its bases and member declarations.
 */
public class ClassSpecifierNode extends Node2 {

    public ClassSpecifierNode() {
        super(Parser.CLASS_SPECIFIER);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public ClassSpecifierNode(int kind) {
        super(kind);
    }
}

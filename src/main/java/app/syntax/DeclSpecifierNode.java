package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * One C++ declaration specifier: a type, a storage class or a cv-qualifier.
 */
public class DeclSpecifierNode extends Node2 {

    public DeclSpecifierNode() {
        super(Parser.DECL_SPECIFIER);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public DeclSpecifierNode(int kind) {
        super(kind);
    }
}

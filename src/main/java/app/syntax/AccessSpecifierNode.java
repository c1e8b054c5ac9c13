package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A C++ access label: public, protected or private, and its colon.
 */
public class AccessSpecifierNode extends Node2 {

    public AccessSpecifierNode() {
        super(Parser.ACCESS_SPECIFIER);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public AccessSpecifierNode(int kind) {
        super(kind);
    }
}

package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A C++ enum specifier with its enumerators.
 */
public class EnumSpecifierNode extends Node2 {

    public EnumSpecifierNode() {
        super(Parser.ENUM_SPECIFIER);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public EnumSpecifierNode(int kind) {
        super(kind);
    }
}

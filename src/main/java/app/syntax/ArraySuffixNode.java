package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * The array part "[...]" of a C++ declarator.
 */
public class ArraySuffixNode extends Node2 {

    public ArraySuffixNode() {
        super(Parser.ARRAY_SUFFIX);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public ArraySuffixNode(int kind) {
        super(kind);
    }
}

package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * One enumerator of a C++ enum, with its value where it has one.
 */
public class EnumeratorNode extends Node2 {

    public EnumeratorNode() {
        super(Parser.ENUMERATOR);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public EnumeratorNode(int kind) {
        super(kind);
    }
}

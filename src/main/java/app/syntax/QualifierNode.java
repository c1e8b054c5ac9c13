package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * The qualifier "A::B::" of a C++ name.
 */
public class QualifierNode extends Node2 {

    public QualifierNode() {
        super(Parser.QUALIFIER);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public QualifierNode(int kind) {
        super(kind);
    }
}

package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * One parameter of a C++ function: its specifiers and its declarator.
 */
public class ParameterDeclarationNode extends Node2 {

    public ParameterDeclarationNode() {
        super(Parser.PARAMETER_DECLARATION);
    }

    /** A parameter of the given kind, as a member's parameter list holds it (Parser.PARAMETER). */
    public ParameterDeclarationNode(int kind) {
        super(kind);
    }
}

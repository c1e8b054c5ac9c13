package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A C++ function definition: its specifiers, its declarator, any constructor initializers and its body.
 */
public class FunctionDefinitionNode extends Node2 {

    public FunctionDefinitionNode() {
        super(Parser.FUNCTION_DEFINITION);
    }
}

package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * The parameters of a C++ function declarator, between its parentheses.
 */
public class ParameterClauseNode extends Node2 {

    public ParameterClauseNode() {
        super(Parser.PARAMETER_CLAUSE);
    }
}

package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A C++ declaration ending with ';': a data member, a variable, a function declaration or a typedef.
 */
public class MemberDeclarationNode extends Node2 {

    public MemberDeclarationNode() {
        super(Parser.MEMBER_DECLARATION);
    }

    /** A declaration of the kind, such as a class body's MEMBER. */
    public MemberDeclarationNode(int kind) {
        super(kind);
    }
}

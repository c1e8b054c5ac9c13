package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A C++ template declaration: its parameters and the declaration they apply to.
 */
public class TemplateDeclarationNode extends Node2 {

    public TemplateDeclarationNode() {
        super(Parser.TEMPLATE_DECLARATION);
    }

    /** A node of this class built for the given kind, as the refactoring code builds new parts. */
    public TemplateDeclarationNode(int kind) {
        super(kind);
    }
}

package app.expr;

/**
 * The parser that builds the expression tree's nodes.
 */
public interface ParentNode {
}

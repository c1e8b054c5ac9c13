package app.syntax;

import java.util.Iterator;

import app.ast.Token;

/**
 * A node of a parsed C++ source as the refactoring code reads it: its kind (one of the
 * syntax.nodes.Parser node kinds), its children and the first and last tokens it spans.
 */
public interface Node {

    int kind();

    int childCount();

    Node childAt(int index);

    /** The children of the kind, in source order. */
    Iterator children(int kind);

    Token firstToken();

    Token lastToken();

    /** The n-th child (from 0) of the kind, or null. */
    Node childOfKind(int kind, int n);

    /** The first child of the kind, or null. */
    Node firstChild(int kind);

    /** The source the node spans. */
    String text();

    Node parent();

    /**
     * Brings what the node derives from its tokens up to date after a token's image changed.
     */
    void normalizeTokens();
}

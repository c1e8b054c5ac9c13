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
}

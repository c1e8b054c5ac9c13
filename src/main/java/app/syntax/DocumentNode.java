package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * The root of a parsed C++ source file: the declarations and namespaces of the file, in order.
 */
public class DocumentNode extends Node2 {

    public DocumentNode() {
        super(Parser.DOCUMENT);
    }
}

package app.syntax;

import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * A run of declarations of a C++ source: of a file, a namespace or a class body.
 */
public class TranslationUnitNode extends Node2 {

    public TranslationUnitNode() {
        super(Parser.TRANSLATION_UNIT);
    }
}

package cpp.parser;

/**
 * The preprocessor's grammar, as its parser and lexer implement it; the token kinds and their
 * images are in {@link ParserConstants}, the node kinds are the ids the parser gives each node.
 */
public interface Parser {
}

package app.lexer;

/**
 * The handler that Tokenizer hands on to the tokens that name a handler, a context or a class.
 */
interface Context {
}

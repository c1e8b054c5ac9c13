package app.lexer;

/**
 * The error Tokenizer.nextToken declares for input it cannot read.
 */
class TokenizerException extends Exception {
	private static final long serialVersionUID = 1L;
}

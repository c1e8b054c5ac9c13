package app.lexer;

class SymbolToken extends Token {
	SymbolToken(String text) {
		super(text);
	}
}

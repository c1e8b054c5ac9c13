package app.lexer;

class CommentToken extends Token {
	CommentToken() {
		super(null);
	}
}

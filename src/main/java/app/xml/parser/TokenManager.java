package app.xml.parser;

import app.ast.CharStream;
import app.ast.Token;
import java.io.IOException;

/**
 * Splits the archive text into the tokens of ParserConstants. Whitespace is skipped; a quoted
 * string keeps its quotes and may hold escaped quotes and line breaks; after the GUID keyword the
 * text up to the next whitespace or semicolon is one id.
 */
public class TokenManager implements ParserConstants {

    private CharStream input;
    private int lastKind = -1;

    public TokenManager(CharStream stream) {
        input = stream;
    }

    public void reInit(CharStream stream) {
        input = stream;
        lastKind = -1;
    }

    public Token getNextToken() {
        Token token = read();
        lastKind = token.kind;
        return token;
    }

    private Token read() {
        char c;
        try {
            do {
                c = input.BeginToken();
            } while (Character.isWhitespace(c));
        } catch (IOException end) {
            Token eof = Token.newToken(EOF);
            eof.image = "";
            return eof;
        }
        int kind;
        if (lastKind == GUID) {
            readWhile(ch -> !Character.isWhitespace(ch) && ch != ';');
            kind = ID;
        } else if (c == '{') {
            kind = OPEN;
        } else if (c == '}') {
            kind = CLOSE;
        } else if (c == '=') {
            kind = EQUALS;
        } else if (c == ';') {
            kind = SEMICOLON;
        } else if (c == '"') {
            readString();
            kind = STRING;
        } else if (Character.isDigit(c) || (c == '-' || c == '.') && nextIsDigit()) {
            readWhile(ch -> Character.isLetterOrDigit(ch) || ch == '.' || ch == ':' || ch == '-' || ch == '+');
            kind = input.GetImage().contains("::") ? TIME : NUMBER;
        } else if (c == '-') {
            kind = DASH;
        } else {
            readWhile(ch -> !Character.isWhitespace(ch) && "{}=;\"".indexOf(ch) < 0);
            kind = "GUID".equals(input.GetImage()) ? GUID : NAME;
        }
        Token token = Token.newToken(kind);
        token.image = input.GetImage();
        token.beginLine = input.getBeginLine();
        token.beginColumn = input.getBeginColumn();
        token.endLine = input.getEndLine();
        token.endColumn = input.getEndColumn();
        return token;
    }

    private boolean nextIsDigit() {
        try {
            char next = input.readChar();
            input.backup(1);
            return Character.isDigit(next);
        } catch (IOException end) {
            return false;
        }
    }

    private void readWhile(java.util.function.IntPredicate part) {
        try {
            while (true) {
                if (!part.test(input.readChar())) {
                    input.backup(1);
                    return;
                }
            }
        } catch (IOException end) {
            // the token ends with the input
        }
    }

    private void readString() {
        try {
            for (char c = input.readChar(); c != '"'; c = input.readChar()) {
                if (c == '\\') {
                    input.readChar();
                }
            }
        } catch (IOException end) {
            // an unclosed string ends with the input
        }
    }
}

package app.loader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the tokens of a DDL script for DdlParser. The token kinds are SqlParserConstants': a
 * keyword or symbol whose image stands quoted in tokenImages (keywords in any case), a number
 * (NUMERAL, digits with an optional fraction and exponent), a string in single quotes (doubled
 * quotes inside), a quoted name in double quotes or brackets, an identifier. Blanks, "--" line
 * comments and block comments are passed over.
 */
public class DdlParserTokenManager implements SqlParserConstants {

    private static final Map<String, Integer> LITERALS = new HashMap<String, Integer>();

    static {
        // the first kind of an image wins, as "*/" stands twice
        for (int kind = tokenImages.length - 1; kind > 0; kind--) {
            String image = tokenImages[kind];
            if (image.length() > 2 && image.startsWith("\"") && image.endsWith("\"")) {
                LITERALS.put(image.substring(1, image.length() - 1), Integer.valueOf(kind));
            }
        }
    }

    protected CharStream charStream;
    /** The kind of the token read, which advance makes the token of. */
    protected int matchedKind;

    public DdlParserTokenManager(CharStream stream) {
        charStream = stream;
    }

    public void reInit(CharStream stream) {
        charStream = stream;
    }

    /** The token of matchedKind over the characters read since its first one. */
    protected Token advance() {
        Token token = new Token();
        token.kind = matchedKind;
        token.image = charStream.getImage();
        token.beginLine = charStream.getBeginLine();
        token.beginColumn = charStream.getBeginColumn();
        token.endLine = charStream.getEndLine();
        token.endColumn = charStream.getEndColumn();
        return token;
    }

    public Token getNextToken() {
        char c;
        try {
            c = skipBlanksAndComments();
        } catch (IOException end) {
            Token eof = new Token();
            eof.kind = EOF;
            eof.image = "";
            return eof;
        }
        try {
            matchedKind = read(c);
        } catch (IOException end) {
            throw new DataException("Unexpected end of input at line " + charStream.getBeginLine() + ", column "
                    + charStream.getBeginColumn());
        }
        return advance();
    }

    /** Starts the next token past blanks and comments and gives its first character. */
    private char skipBlanksAndComments() throws IOException {
        while (true) {
            char c = charStream.beginToken();
            if (Character.isWhitespace(c)) {
                continue;
            }
            if (c == '-' || c == '/') {
                char d;
                try {
                    d = charStream.readChar();
                } catch (IOException end) {
                    return restart(c);
                }
                if (c == '-' && d == '-') {
                    while (c != '\n') {
                        c = charStream.readChar();
                    }
                    continue;
                }
                if (c == '/' && d == '*') {
                    char previous = ' ';
                    try {
                        for (c = charStream.readChar(); !(previous == '*' && c == '/'); c = charStream.readChar()) {
                            previous = c;
                        }
                    } catch (IOException end) {
                        throw new DataException("Comment not closed, from line " + charStream.getBeginLine());
                    }
                    continue;
                }
                charStream.backup(1);
            }
            return c;
        }
    }

    /** Reads the first character again as the start of a token (it was the last of the input). */
    private char restart(char c) throws IOException {
        charStream.backup(1);
        return charStream.beginToken();
    }

    /** Reads the rest of the token that starts with c and gives its kind. */
    private int read(char c) throws IOException {
        if (Character.isDigit(c)) {
            readWhile(Character::isDigit);
            if (peek() == '.' && readIf('.')) {
                readWhile(Character::isDigit);
            }
            if (peek() == 'e' || peek() == 'E') {
                readIf(peek());
                if (peek() == '+' || peek() == '-') {
                    readIf(peek());
                }
                readWhile(Character::isDigit);
            }
            return NUMERAL;
        }
        if (c == '\'') {
            readQuoted('\'', "String");
            return SINGLE_QUOTE_STRING_LITERAL;
        }
        if (c == '"') {
            readQuoted('"', "Quoted name");
            return DOUBLE_QUOTE_STRING_LITERAL;
        }
        if (c == '[') {
            readQuoted(']', "Bracketed name");
            return BRACKETED_STRING_LITERAL;
        }
        if (isNameStart(c)) {
            readWhile(DdlParserTokenManager::isNamePart);
            Integer keyword = LITERALS.get(charStream.getImage().toLowerCase(Locale.ENGLISH));
            return keyword != null ? keyword.intValue() : IDENTIFIER;
        }
        // the longest symbol of two characters or one
        if (peek() != 0) {
            char d = charStream.readChar();
            Integer symbol = LITERALS.get("" + c + d);
            if (symbol != null) {
                return symbol.intValue();
            }
            charStream.backup(1);
        }
        Integer symbol = LITERALS.get(String.valueOf(c));
        if (symbol == null) {
            throw new DataException("Unexpected character '" + c + "' at line " + charStream.getBeginLine() + ", column "
                    + charStream.getBeginColumn());
        }
        return symbol.intValue();
    }

    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_' || c == '$' || c == '#' || c == '@';
    }

    private static boolean isNamePart(char c) {
        return isNameStart(c) || Character.isDigit(c);
    }

    private interface CharTest {
        boolean test(char c);
    }

    private void readWhile(CharTest test) throws IOException {
        while (peek() != 0 && test.test(peek())) {
            charStream.readChar();
        }
    }

    private boolean readIf(char c) throws IOException {
        if (peek() == c) {
            charStream.readChar();
            return true;
        }
        return false;
    }

    /** The next character, not read; 0 at the end of the input. */
    private char peek() {
        try {
            char c = charStream.readChar();
            charStream.backup(1);
            return c;
        } catch (IOException end) {
            return 0;
        }
    }

    /** Reads up to the closing character; a doubled closing character stands for itself. */
    private void readQuoted(char close, String what) throws IOException {
        try {
            while (true) {
                if (charStream.readChar() == close) {
                    if (peek() != close) {
                        return;
                    }
                    charStream.readChar();
                }
            }
        } catch (IOException end) {
            throw new DataException(what + " not closed, from line " + charStream.getBeginLine());
        }
    }
}

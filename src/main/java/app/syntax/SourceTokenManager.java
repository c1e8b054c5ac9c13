package app.syntax;

import java.io.IOException;

import app.ast.Token;

/**
 * Splits a C++ source into tokens for syntax.nodes.Parser. Each token's next links it to the
 * following one and previous to the one before; white space and comments before a token hang on
 * its specialToken, the last of them, each linked to the one before by its specialToken and to
 * the one after by its next, so the tokens with their special tokens give back the source unchanged.
 * A preprocessor line (#include, #define, ...) is one DIRECTIVE token.
 */
public class SourceTokenManager {

    public static final int EOF = 0;
    /** A name or keyword, the kind app.refactor.FunctionEditor renames a function's name token of. */
    public static final int IDENTIFIER = 142;
    public static final int NUMBER = 2;
    public static final int STRING = 3;
    public static final int CHARACTER = 4;
    public static final int OPERATOR = 5;
    public static final int DIRECTIVE = 6;
    public static final int WHITESPACE = 7;
    public static final int COMMENT = 8;
    /** The "<" that opens template arguments, the kind app.refactor.DeclAccessor reads the type's name up to. */
    public static final int LESS = 40;

    /** Operators of more than one character, longest first. */
    private static final String[] OPERATORS = { "<<=", ">>=", "->*", "...", "::", "->", ".*", "++", "--",
            "<<", ">>", "<=", ">=", "==", "!=", "&&", "||", "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=" };

    private final SourceCharStream input;
    private Token last;
    private boolean lineStart = true;

    public SourceTokenManager(SourceCharStream input) {
        this.input = input;
    }

    /** The next token, with the white space and comments before it as its special tokens. */
    public Token getNextToken() throws ParseException {
        try {
            Token special = null;
            while (true) {
                Token t = scan();
                if (t.kind == WHITESPACE || t.kind == COMMENT) {
                    t.specialToken = special;
                    if (special != null)
                        special.next = t;
                    special = t;
                    continue;
                }
                t.specialToken = special;
                t.previous = last;
                if (last != null)
                    last.next = t;
                last = t;
                return t;
            }
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
    }

    private Token scan() throws IOException, ParseException {
        Token t = new Token();
        t.beginLine = input.getLine();
        t.beginColumn = input.getColumn();
        StringBuilder text = new StringBuilder();
        int c = input.read();
        if (c < 0) {
            t.kind = EOF;
            t.image = "";
            t.endLine = t.beginLine;
            t.endColumn = t.beginColumn;
            return t;
        }
        text.append((char) c);
        boolean atLineStart = lineStart;
        lineStart = c == '\n' || (lineStart && (c == ' ' || c == '\t' || c == '\r'));
        if (Character.isWhitespace(c)) {
            t.kind = WHITESPACE;
            while (input.peek() >= 0 && Character.isWhitespace(input.peek())) {
                c = input.read();
                text.append((char) c);
                if (c == '\n')
                    lineStart = true;
            }
        } else if (c == '/' && input.peek() == '/') {
            t.kind = COMMENT;
            while (input.peek() >= 0 && input.peek() != '\n')
                text.append((char) input.read());
        } else if (c == '/' && input.peek() == '*') {
            t.kind = COMMENT;
            text.append((char) input.read());
            while (true) {
                int d = input.read();
                if (d < 0)
                    throw new ParseException("Unterminated comment", t);
                text.append((char) d);
                if (d == '/' && text.length() > 3 && text.charAt(text.length() - 2) == '*')
                    break;
            }
        } else if (c == '#' && atLineStart) {
            t.kind = DIRECTIVE;
            while (input.peek() >= 0 && input.peek() != '\n') {
                int d = input.read();
                text.append((char) d);
                if (d == '\\' && input.peek() == '\n')
                    text.append((char) input.read());
            }
        } else if (Character.isJavaIdentifierStart(c)) {
            t.kind = IDENTIFIER;
            while (input.peek() >= 0 && Character.isJavaIdentifierPart(input.peek()))
                text.append((char) input.read());
        } else if (Character.isDigit(c) || (c == '.' && input.peek() >= 0 && Character.isDigit(input.peek()))) {
            t.kind = NUMBER;
            boolean hex = c == '0' && (input.peek() == 'x' || input.peek() == 'X');
            while (input.peek() >= 0 && (Character.isLetterOrDigit(input.peek()) || input.peek() == '.'
                    || ((input.peek() == '+' || input.peek() == '-')
                            && (hex ? "pP" : "eE").indexOf(text.charAt(text.length() - 1)) >= 0)))
                text.append((char) input.read());
        } else if (c == '"' || c == '\'') {
            t.kind = c == '"' ? STRING : CHARACTER;
            while (true) {
                int d = input.read();
                if (d < 0 || d == '\n')
                    throw new ParseException("Unterminated literal", t);
                text.append((char) d);
                if (d == '\\')
                    text.append((char) input.read());
                else if (d == c)
                    break;
            }
        } else {
            t.kind = OPERATOR;
            while (input.peek() >= 0 && isOperatorPrefix(text.toString() + (char) input.peek()))
                text.append((char) input.read());
        }
        t.image = text.toString();
        if (t.kind == OPERATOR && "<".equals(t.image))
            t.kind = LESS;
        t.endLine = input.getEndLine();
        t.endColumn = input.getEndColumn();
        return t;
    }

    /** Whether text begins one of the operators of more than one character. */
    private static boolean isOperatorPrefix(String text) {
        for (String op : OPERATORS)
            if (op.startsWith(text))
                return true;
        return false;
    }
}

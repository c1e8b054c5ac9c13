package app.ast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.ITerminalSymbols;
import org.eclipse.jdt.core.compiler.InvalidInputException;

import app.ast2.Token;

/**
 * The token source of the Java source parser (app.ast2.JavaParser): cuts the text of its input
 * into tokens with Eclipse JDT's scanner. The tokens are linked through next and previous;
 * blanks and comments are special tokens, hung from the token they stand in front of as its
 * specialToken (the nearest first, the earlier ones through their own specialToken, and linked
 * forward through next). The last token is the end of the input, kind 0 and image "", which
 * holds the blanks and comments after the last real token.
 */
public class SelectionInfo {

    /** The kind of the end of the input. */
    public static final int EOF = 0;
    /** The kind of a comma, as the declaration writers test it. */
    public static final int COMMA = 87;
    /** The other kinds are JDT's terminal symbols moved past the kinds the tree names. */
    public static final int KIND_BASE = 1000;

    private final ModelContext input;
    private final List tokens = new ArrayList();
    private final List starts = new ArrayList();
    private Token eof;

    public SelectionInfo(ModelContext input) {
        this.input = input;
    }

    public String getText() throws ParseException {
        try {
            return input.getText();
        } catch (IOException e) {
            throw new ParseException("Cannot read the source: " + e.getMessage(), e);
        }
    }

    /**
     * Scans the whole input; the real tokens (without the end) are returned in order. Each is
     * paired with its start offset in getStart.
     */
    public List scan() throws ParseException {
        if (eof != null) {
            return tokens;
        }
        String text = getText();
        char[] source = text.toCharArray();
        IScanner scanner = ToolFactory.createScanner(true, true, true, "17", "17");
        scanner.setSource(source);
        Token last = null;
        Token special = null;
        try {
            while (true) {
                int symbol = scanner.getNextToken();
                int start = scanner.getCurrentTokenStartPosition();
                int end = scanner.getCurrentTokenEndPosition();
                Token token = new Token();
                token.image = symbol == ITerminalSymbols.TokenNameEOF ? "" : new String(source, start, end - start + 1);
                token.kind = kindOf(symbol);
                place(token, scanner, start, end, symbol == ITerminalSymbols.TokenNameEOF);
                if (isSpecial(symbol)) {
                    if (special != null) {
                        special.setNext(token);
                    }
                    token.specialToken = special;
                    special = token;
                    continue;
                }
                token.specialToken = special;
                special = null;
                token.setPrevious(last);
                if (last != null) {
                    last.setNext(token);
                }
                last = token;
                if (symbol == ITerminalSymbols.TokenNameEOF) {
                    eof = token;
                    break;
                }
                tokens.add(token);
                starts.add(Integer.valueOf(start));
            }
        } catch (InvalidInputException e) {
            throw new ParseException("Invalid input at line "
                    + scanner.getLineNumber(scanner.getCurrentTokenStartPosition()) + ": " + e.getMessage(), e);
        }
        return tokens;
    }

    private static void place(Token token, IScanner scanner, int start, int end, boolean atEnd) {
        token.beginLine = scanner.getLineNumber(start);
        token.endLine = atEnd ? token.beginLine : scanner.getLineNumber(end);
        token.beginColumn = start - scanner.getLineStart(token.beginLine) + 1;
        token.endColumn = end - scanner.getLineStart(token.endLine) + 1;
    }

    private static boolean isSpecial(int symbol) {
        return symbol == ITerminalSymbols.TokenNameWHITESPACE || symbol == ITerminalSymbols.TokenNameCOMMENT_LINE
                || symbol == ITerminalSymbols.TokenNameCOMMENT_BLOCK || symbol == ITerminalSymbols.TokenNameCOMMENT_JAVADOC;
    }

    private static int kindOf(int symbol) {
        if (symbol == ITerminalSymbols.TokenNameEOF) {
            return EOF;
        }
        if (symbol == ITerminalSymbols.TokenNameCOMMA) {
            return COMMA;
        }
        return KIND_BASE + symbol;
    }

    /** The start offset of the real token at that index. */
    public int getStart(int index) {
        return ((Integer) starts.get(index)).intValue();
    }

    /** The end of the input, after scan. */
    public Token getEndToken() {
        return eof;
    }
}

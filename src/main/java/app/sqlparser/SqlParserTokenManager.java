package app.sqlparser;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ast.Token;
import app.loader.CharStream;
import net.sf.jsqlparser.parser.CCJSqlParserConstants;
import net.sf.jsqlparser.parser.CCJSqlParserTokenManager;
import net.sf.jsqlparser.parser.SimpleCharStream;
import net.sf.jsqlparser.parser.StringProvider;
import net.sf.jsqlparser.parser.TokenMgrException;

/**
 * The token source of SqlParser. The grammar's own lexer is absent, so the text is split by
 * JSqlParser's SQL lexer and each token is given this grammar's kind (SqlParserConstants): keywords
 * and symbols by their text, in any case; numbers, strings, quoted names and plain names by their SQL
 * kind. JSqlParser reads a bracketed name as one token or as brackets around tokens, and a variable
 * as "@" before a name, so each is joined into one token here; a GO line, which it reads as a
 * statement end, is the GO token. The text between two tokens (blanks and comments) is linked as the
 * token's previous, so the parser can rebuild the source of a clause.
 */
public class SqlParserTokenManager implements SqlParserConstants {

    private static final Map<String, Integer> KINDS = new HashMap<String, Integer>();

    static {
        for (int kind = 1; kind < tokenImage.length; kind++) {
            String image = tokenImage[kind];
            if (image != null && image.length() > 2 && image.startsWith("\"")) {
                KINDS.put(image.substring(1, image.length() - 1).toLowerCase(Locale.ENGLISH), kind);
            }
        }
        // the grammar sets and updates a description through the same call
        KINDS.put("sp_updateextendedproperty", KINDS.get("sp_addextendedproperty"));
    }

    private CCJSqlParserTokenManager lexer;
    private String text;
    private int[] lineStarts;
    /** Where the text not yet handed out begins. */
    private int offset;
    /** A token the lexer read ahead and that is handed out next. */
    private net.sf.jsqlparser.parser.Token pending;

    public SqlParserTokenManager(CharStream stream) {
        reInit(stream);
    }

    public void reInit(CharStream stream) {
        StringBuilder all = new StringBuilder();
        try {
            while (true) {
                all.append(stream.readChar());
            }
        } catch (IOException end) {
            // the whole input is read
        }
        text = all.toString();
        lexer = new CCJSqlParserTokenManager(new SimpleCharStream(new StringProvider(text), 1, 1));
        int count = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                count++;
            }
        }
        lineStarts = new int[count + 1];
        for (int i = 0, line = 1; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lineStarts[++line] = i + 1;
            }
        }
        offset = 0;
        pending = null;
    }

    public Token getNextToken() {
        net.sf.jsqlparser.parser.Token sql = read();
        while (sql.kind != CCJSqlParserConstants.EOF && end(sql) <= offset) {
            // a token inside a bracketed name already handed out
            sql = read();
        }
        if (sql.kind == CCJSqlParserConstants.EOF) {
            return token(EOF, text.length(), text.length(), sql);
        }
        int begin = Math.max(offset, begin(sql));
        String image = text.substring(begin, end(sql)).trim();
        begin = text.indexOf(image, begin);
        int end = begin + image.length();
        if (image.startsWith("[")) {
            end = closingBracket(begin);
            return token(QUOTED_IDENTIFIER, begin, end, sql);
        }
        if (image.equals("@")) {
            net.sf.jsqlparser.parser.Token name = read();
            if (name.kind != CCJSqlParserConstants.EOF && begin(name) == end && isWord(name.image)) {
                end = end(name);
                Integer kind = KINDS.get(text.substring(begin, end).toLowerCase(Locale.ENGLISH));
                return token(kind != null ? kind : VARIABLE, begin, end, sql);
            }
            pending = name;
        }
        return token(kindOf(sql, image), begin, end, sql);
    }

    private net.sf.jsqlparser.parser.Token read() {
        if (pending != null) {
            net.sf.jsqlparser.parser.Token next = pending;
            pending = null;
            return next;
        }
        return lexer.getNextToken();
    }

    /** The token of that kind over the text from begin to end, with the text before it. */
    private Token token(int kind, int begin, int end, net.sf.jsqlparser.parser.Token sql) {
        Token token = new Token(kind, text.substring(begin, end));
        if (begin > offset) {
            token.previous = new Token(0, text.substring(offset, begin));
        }
        token.beginLine = lineOf(begin);
        token.beginColumn = begin - lineStarts[token.beginLine] + 1;
        token.endLine = lineOf(Math.max(begin, end - 1));
        token.endColumn = Math.max(begin, end - 1) - lineStarts[token.endLine] + 1;
        token.beginOffset = begin;
        token.endOffset = end;
        offset = end;
        return token;
    }

    private int kindOf(net.sf.jsqlparser.parser.Token sql, String image) {
        Integer kind = KINDS.get(image.toLowerCase(Locale.ENGLISH));
        if (kind != null) {
            return kind;
        }
        switch (sql.kind) {
            case CCJSqlParserConstants.S_LONG:
            case CCJSqlParserConstants.S_DOUBLE:
            case CCJSqlParserConstants.S_HEX:
                return NUMBER;
            case CCJSqlParserConstants.S_CHAR_LITERAL:
                return STRING_LITERAL;
            case CCJSqlParserConstants.S_QUOTED_IDENTIFIER:
                return QUOTED_IDENTIFIER;
            default:
                if (isWord(image)) {
                    return IDENTIFIER;
                }
                throw new TokenMgrException("Unexpected \"" + image + "\" at line " + sql.beginLine + ", column "
                        + sql.beginColumn + ".", TokenMgrException.LEXICAL_ERROR);
        }
    }

    private static boolean isWord(String image) {
        char first = image.isEmpty() ? ' ' : image.charAt(0);
        return Character.isLetter(first) || first == '_' || first == '#' || first == '$';
    }

    /** The end of the bracketed name that begins there: past its "]", where "]]" stands for "]". */
    private int closingBracket(int begin) {
        for (int i = begin + 1; i < text.length(); i++) {
            if (text.charAt(i) == ']') {
                if (i + 1 < text.length() && text.charAt(i + 1) == ']') {
                    i++;
                } else {
                    return i + 1;
                }
            }
        }
        throw new TokenMgrException("Unclosed name at line " + lineOf(begin) + ".", TokenMgrException.LEXICAL_ERROR);
    }

    private int begin(net.sf.jsqlparser.parser.Token sql) {
        return offsetOf(sql.beginLine, sql.beginColumn);
    }

    private int end(net.sf.jsqlparser.parser.Token sql) {
        return offsetOf(sql.endLine, sql.endColumn) + 1;
    }

    private int offsetOf(int line, int column) {
        return Math.min(text.length(), lineStarts[Math.max(1, Math.min(line, lineStarts.length - 1))] + column - 1);
    }

    private int lineOf(int at) {
        int found = Arrays.binarySearch(lineStarts, 1, lineStarts.length, at);
        return found >= 0 ? found : -found - 2;
    }
}

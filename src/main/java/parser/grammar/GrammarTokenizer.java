package parser.grammar;

import java.util.HashMap;
import java.util.Map;

import app.ast.Token;
import net.sf.jsqlparser.parser.CCJSqlParserConstants;
import net.sf.jsqlparser.parser.CCJSqlParserTokenManager;
import net.sf.jsqlparser.parser.StringProvider;
import net.sf.jsqlparser.parser.TokenMgrException;

/**
 * The token source of {@link GrammarParser}. The grammar's own lexer is absent, so the text is
 * split by JSqlParser's SQL lexer and each token is given this grammar's kind
 * ({@link ParserConstants}): keywords and punctuation by their text, numbers and names by their
 * SQL kind. The text between two tokens (blanks and comments) becomes the special token of the
 * second, so the parser can rebuild the source of a clause.
 */
public class GrammarTokenizer implements ParserConstants {

    private static final Map<String, Integer> KINDS = new HashMap<String, Integer>();

    static {
        String[] words = { "go", "add", "alter", "begin", "check", "clustered", "constraint", "create",
                "default", "drop", "end", "foreign", "identity", "index", "key", "nonclustered", "not",
                "null", "on", "primary", "procedure", "references", "table", "unique", "with" };
        int[] kinds = { GO, ADD, ALTER, BEGIN, CHECK, CLUSTERED, CONSTRAINT, CREATE, DEFAULT, DROP, END,
                FOREIGN, IDENTITY, INDEX, KEY, NONCLUSTERED, NOT, NULL, ON, PRIMARY, PROCEDURE, REFERENCES,
                TABLE, UNIQUE, WITH };
        for (int i = 0; i < words.length; i++) {
            KINDS.put(words[i], kinds[i]);
        }
        KINDS.put("proc", PROCEDURE);
        KINDS.put("(", LPAREN);
        KINDS.put(")", RPAREN);
        KINDS.put(";", SEMICOLON);
        KINDS.put(",", COMMA);
        KINDS.put(".", DOT);
    }

    private CCJSqlParserTokenManager lexer;
    private String text;
    private int[] lineStarts;
    private int offset;

    public GrammarTokenizer(SimpleCharStream stream) {
        reInit(stream);
    }

    public void reInit(SimpleCharStream stream) {
        text = stream.getText();
        lexer = new CCJSqlParserTokenManager(
                new net.sf.jsqlparser.parser.SimpleCharStream(new StringProvider(text), stream.getBeginLine(), stream.getBeginColumn()));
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
    }

    public Token getNextToken() {
        net.sf.jsqlparser.parser.Token sql;
        try {
            sql = lexer.getNextToken();
        } catch (TokenMgrException e) {
            throw new CategoriesRenderer(e.getMessage());
        }
        Token token = new Token(kindOf(sql), sql.image);
        token.beginLine = sql.beginLine;
        token.beginColumn = sql.beginColumn;
        token.endLine = sql.endLine;
        token.endColumn = sql.endColumn;
        int begin = sql.kind == CCJSqlParserConstants.EOF ? text.length() : offsetOf(sql.beginLine, sql.beginColumn);
        if (begin > offset) {
            token.specialToken = new Token(OTHER, text.substring(offset, begin));
        }
        token.beginOffset = begin;
        offset = sql.kind == CCJSqlParserConstants.EOF ? begin : offsetOf(sql.endLine, sql.endColumn) + 1;
        token.endOffset = offset;
        return token;
    }

    private int offsetOf(int line, int column) {
        return Math.min(text.length(), lineStarts[Math.max(1, Math.min(line, lineStarts.length - 1))] + column - 1);
    }

    private static int kindOf(net.sf.jsqlparser.parser.Token sql) {
        if (sql.kind == CCJSqlParserConstants.EOF) {
            return EOF;
        }
        Integer kind = KINDS.get(sql.image.trim().toLowerCase());
        if (kind != null) {
            return kind;
        }
        if (sql.kind == CCJSqlParserConstants.S_LONG) {
            return INTEGER_LITERAL;
        }
        if (Character.isLetter(sql.image.charAt(0)) || sql.image.charAt(0) == '_' || sql.image.charAt(0) == '@'
                || sql.kind == CCJSqlParserConstants.S_QUOTED_IDENTIFIER) {
            return IDENTIFIER;
        }
        return OTHER;
    }
}

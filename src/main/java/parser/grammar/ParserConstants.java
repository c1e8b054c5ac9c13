package parser.grammar;

/**
 * The token kinds of the Sybase ASE grammar that {@link GrammarTokenizer} hands out; kind 0 ends
 * the input. The keyword kinds follow the grammar's alphabetical keyword list.
 */
public interface ParserConstants {

    int EOF = 0;
    int GO = 12;
    int ADD = 43;
    int ALTER = 45;
    int BEGIN = 52;
    int CHECK = 60;
    int CLUSTERED = 63;
    int CONSTRAINT = 69;
    int CREATE = 74;
    int DEFAULT = 86;
    int DROP = 94;
    int END = 98;
    int FOREIGN = 115;
    int IDENTITY = 126;
    int INDEX = 131;
    int KEY = 138;
    int NONCLUSTERED = 148;
    int NOT = 149;
    int NULL = 150;
    int ON = 155;
    int PRIMARY = 170;
    int PROCEDURE = 173;
    int REFERENCES = 179;
    int TABLE = 200;
    int UNIQUE = 212;
    int WITH = 225;
    int INTEGER_LITERAL = 239;
    int IDENTIFIER = 250;
    int LPAREN = 255;
    int RPAREN = 256;
    int SEMICOLON = 257;
    int COMMA = 258;
    int DOT = 278;
    /** Any other token: no rule of the grammar starts with it, so the parser skips over it. */
    int OTHER = 279;

    String[] tokenImage = { "<EOF>" };
}

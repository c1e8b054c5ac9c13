package app.xml.parser;

/**
 * The token kinds of the project archive text that XmlParser reads: "{ Type", "- name = value;"
 * and "}". Kind 0 is the end of input, 1 to 4 whitespace; 5 the GUID keyword and 14 the id after
 * it; 7 a number, 12 a quoted string, 9 a name, 13 a date and time (1.2.1990::0:0:0); 15 to 19
 * the symbols. Kinds 6, 8, 10 and 11 are no token the token manager hands out.
 */
public interface ParserConstants {

    int EOF = 0;
    int GUID = 5;
    int NUMBER = 7;
    int NAME = 9;
    int STRING = 12;
    int TIME = 13;
    int ID = 14;
    int OPEN = 15;
    int CLOSE = 16;
    int DASH = 17;
    int EQUALS = 18;
    int SEMICOLON = 19;

    String[] tokenImage = {
            "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"", "\"GUID\"", "<TOKEN_6>", "<NUMBER>",
            "<TOKEN_8>", "<NAME>", "<TOKEN_10>", "<TOKEN_11>", "<STRING>", "<TIME>", "<ID>", "\"{\"",
            "\"}\"", "\"-\"", "\"=\"", "\";\"",
    };
}

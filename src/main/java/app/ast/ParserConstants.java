package app.ast;

/**
 * The token kinds of the ODL grammar: kind 0 is the end of input, 1 to 5 whitespace, 29 an
 * identifier, and the others the keywords and symbols of OdlTokenManager.jjstrLiteralImages.
 * tokenImage gives each kind as error messages show it.
 */
public interface ParserConstants {

    int EOF = 0;
    int DEFAULT = 0;

    String[] tokenImage = {
            "<EOF>", "\" \"", "\"\t\"", "\"\n\"", "\"\r\"", "\"\f\"", "\"public\"", "\"private\"",
            "\"protected\"", "\"package\"", "\"unordered\"", "\"ordered\"", "\"unique\"", "\"nonunique\"", "\"in\"", "\"out\"",
            "\"inout\"", "\"const\"", "\"volatile\"", "\"pk\"", "\"PK\"", "\"fk\"", "\"FK\"", "\"pf\"",
            "\"PF\"", "\"max\"", "\"MAX\"", "<TOKEN_27>", "<TOKEN_28>", "<IDENTIFIER>", "<TOKEN_30>", "<TOKEN_31>",
            "<TOKEN_32>", "<TOKEN_33>", "\"(\"", "\")\"", "\"{\"", "\"}\"", "\"[\"", "\"]\"",
            "\";\"", "\",\"", "\".\"", "\"=\"", "\">\"", "\"<\"", "\"!\"", "\"~\"",
            "\"?\"", "\":\"", "\"::\"", "\"+\"", "\"-\"", "\"*\"", "\"/\"", "\"#\"",
            "\"&\"", "\"|\"", "\"^\"", "\"%\"", "\"'\"", "\"\\\"\"", "\"...\"", "\"-->\"",
    };
}
